/*
 * Registration form that has the ViewModel check its fields one at a time and then hands the
 * filled form to the waiver screen. Each submit queues the four fields in checking and sends one
 * FieldChanged event per field. Each Confirmation action that comes back marks the field at the
 * head of the queue as valid or in error. When the queue empties with no field in error, Submit is
 * sent. Its "sign_waiver" navigation then opens the waiver with the form, studio and params.
 */
package com.cyvator.auth

import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegisterContract
import com.cyvator.core.auth.RegistrationForm
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import com.cyvator.databinding.FragmentRegisterBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/**
 * The registration form ("register" with the email, "sign_up" with the studio). Each field is
 * checked by the ViewModel's reducer; when all pass, the form goes on to the waiver of the studio:
 * the one given, else the params' one, else [currentStudio].
 */
class RegisterFragment(
    viewModelFactory: ViewModelFactory<RegisterContract.ViewModel>,
    private val currentStudio: () -> StudioDto?
) : AbstractFragment<RegisterContract.ViewState, RegisterContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<RegisterContract.ViewModel> { viewModelFactory }
    override val binding: FragmentRegisterBinding by BindFragment(R.layout.fragment_register)

    private val payload get() = arguments?.getSerializable("payload")
    private val params get() = arguments?.getSerializable("params") as? NavigationParams
    /**
     * The order matters: toWaiver destructures this list into email, password, first name and last
     * name.
     */
    private val fields get() = with(binding) { listOf(emailInput, passwordInput, firstNameInput, lastNameInput) }

    /** The fields sent to the reducer, in the order its answers come back. */
    private val checking = ArrayDeque<EditText>()

    override fun setupView() {
        // Cleared on each view setup, so a queue left over from an earlier view is dropped.
        checking.clear()
        (payload as? String)?.let { binding.emailInput.setText(it) }
        binding.submitButton.setOnClickListener {
            // Taps are ignored while answers are still pending; otherwise the fields would be
            // queued twice and later answers would mark the wrong fields.
            if (checking.isNotEmpty()) return@setOnClickListener
            checking.addAll(fields)
            fields.forEach { sendEvent(RegisterContract.ViewEvent.FieldChanged(it.text.toString())) }
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        when {
            action is NavigationAction.Confirmation -> onFieldChecked(action.code == RegisterContract.FieldReducer.VALID)
            action is NavigationAction.Navigate && action.key == "sign_waiver" -> toWaiver()
            else -> super.onNavigationAction(action)
        }
    }

    private fun onFieldChecked(valid: Boolean) {
        // A Confirmation that arrives with nothing queued is ignored.
        val field = checking.removeFirstOrNull() ?: return
        field.error = if (valid) null else getString(R.string.register_required)
        // Runs only after the last answer; a field that still has an error stops the submit.
        if (checking.isEmpty() && fields.all { it.error == null }) {
            sendEvent(RegisterContract.ViewEvent.Submit(binding.emailInput.text.toString(), "sign_waiver"))
        }
    }

    private fun toWaiver() {
        // The studio comes from a StudioDto payload (the "sign_up" entry), else from the params,
        // else from currentStudio.
        val studio = payload as? StudioDto ?: params?.studio ?: currentStudio()
        if (studio == null) {
            Toast.makeText(requireContext(), R.string.register_no_studio, Toast.LENGTH_LONG).show()
            return
        }
        // Destructures the four texts in the order of fields: email, password, first name, last
        // name.
        val (email, password, firstName, lastName) = fields.map { it.text.toString() }
        val form = RegistrationForm(email, password, firstName, lastName)
        findNavController().navigate(R.id.waiverFragment, bundleOf("payload" to form, "studio" to studio, "params" to params))
    }
}
