/*
 * Edits the loaded profile. Save copies the current profile with the four edited fields and sends
 * it as UpdateUserProfile. Each ViewState shows either the loading message or the error, fills the
 * fields from the updated profile or else the loaded one, and enables the inputs only while the
 * profile is editable.
 */
package com.cyvator.account

import android.widget.EditText
import androidx.fragment.app.viewModels
import com.cyvator.core.account.EditProfileContract.ViewEvent
import com.cyvator.core.account.EditProfileContract.ViewModel
import com.cyvator.core.account.EditProfileContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentEditProfileBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The user's name, email and profile visibility; a failed save keeps the edit on screen. */
class EditProfileFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentEditProfileBinding by BindFragment(R.layout.fragment_edit_profile)

    override fun setupView() {
        binding.saveButton.setOnClickListener {
            // Until a profile has loaded, Save does nothing. The copy keeps every field of the
            // profile that the form does not edit.
            val profile = fragmentViewModel.currentState.profile ?: return@setOnClickListener
            sendEvent(ViewEvent.UpdateUserProfile(profile.copy(
                firstName = binding.firstName.text.toString(),
                lastName = binding.lastName.text.toString(),
                email = binding.email.text.toString(),
                isPublic = binding.isPublic.isChecked
            )))
        }
    }

    override fun onViewStateUpdate(state: ViewState) {
        // While loading, the loading text hides any error message.
        binding.status.text = if (state.isLoading) getString(R.string.account_loading) else state.errorMessage
        val shown = state.updatedProfile ?: state.profile
        if (shown != null) {
            binding.firstName.show(shown.firstName)
            binding.lastName.show(shown.lastName)
            binding.email.show(shown.email)
            binding.isPublic.isChecked = shown.isPublic
        }
        listOf(binding.firstName, binding.lastName, binding.email, binding.isPublic).forEach { it.isEnabled = state.isEditable }
        // Save is disabled while a save is running, so a second click cannot send another update.
        binding.saveButton.isEnabled = state.isEditable && !state.isSaving
    }

    /**
     * setText replaces the text and resets the cursor, so a redraw with the same value leaves the
     * field alone while the user types.
     */
    private fun EditText.show(value: String) {
        if (text.toString() != value) setText(value)
    }
}
