/*
 * Password reset form. It fills the email in from the "payload" argument and sends the email and
 * new password as one event. From the ViewModel's state it shows progress, the error, or a success
 * message.
 */
package com.cyvator.auth

import android.view.View
import androidx.fragment.app.viewModels
import com.cyvator.core.auth.PasswordResetContract
import com.cyvator.core.auth.PasswordResetParams
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentPasswordResetBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** Sets a new password for an email (the "payload", if given); shows the outcome below the form. */
class PasswordResetFragment(
    viewModelFactory: ViewModelFactory<PasswordResetContract.ViewModel>
) : AbstractFragment<PasswordResetContract.ViewState, PasswordResetContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<PasswordResetContract.ViewModel> { viewModelFactory }
    override val binding: FragmentPasswordResetBinding by BindFragment(R.layout.fragment_password_reset)

    /**
     * Stays false until the first submit, so a state that arrives before any attempt shows no
     * message.
     */
    private var submitted = false

    override fun setupView() {
        (arguments?.getSerializable("payload") as? String)?.let { binding.emailInput.setText(it) }
        binding.submitButton.setOnClickListener {
            // Set before the event is sent, so the state that answers this submit is allowed to
            // show its outcome.
            submitted = true
            sendEvent(PasswordResetContract.ViewEvent.PasswordResetEvent(
                binding.emailInput.text.toString().trim(), PasswordResetParams(binding.passwordInput.text.toString())
            ))
        }
    }

    override fun onViewStateUpdate(state: PasswordResetContract.ViewState) {
        binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.submitButton.isEnabled = !state.isLoading
        binding.messageText.text = when {
            // The message is cleared while loading and before any submit. After a submit it shows
            // the state's error, or the done text when error is null.
            state.isLoading || !submitted -> null
            else -> state.error ?: getString(R.string.password_reset_done)
        }
    }
}
