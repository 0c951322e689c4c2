/*
 * Email entry screen built on AbstractFragment. It sends the trimmed email, together with any
 * NavigationParams, to the ViewModel and shows loading in the view. It handles the "register"
 * navigation itself and passes every other navigation action to the base class.
 */
package com.cyvator.auth

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cyvator.core.auth.EmailCheckContract
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentEmailCheckBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The "auth" screen: asks for the email and goes on to login, register or studio selection. */
class EmailCheckFragment(
    viewModelFactory: ViewModelFactory<EmailCheckContract.ViewModel>
) : AbstractFragment<EmailCheckContract.ViewState, EmailCheckContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<EmailCheckContract.ViewModel> { viewModelFactory }
    override val binding: FragmentEmailCheckBinding by BindFragment(R.layout.fragment_email_check)

    /**
     * Read from the "payload" argument on each access; it is null when the argument is absent or
     * of another type.
     */
    private val params get() = arguments?.getSerializable("payload") as? NavigationParams

    override fun setupView() {
        binding.submitButton.setOnClickListener {
            // The email is trimmed, so spaces typed around the address are not sent.
            sendEvent(EmailCheckContract.ViewEvent.Submit(binding.emailInput.text.toString().trim(), params))
        }
        binding.skipButton.setOnClickListener { sendEvent(EmailCheckContract.ViewEvent.Skip) }
    }

    override fun onViewStateUpdate(state: EmailCheckContract.ViewState) {
        binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Disabled while loading, so a second submit can't be sent during a check.
        binding.submitButton.isEnabled = !state.isLoading
    }

    /** Register gets the email and also the params, so the flow ends where it was asked to. */
    override fun onNavigationAction(action: NavigationAction) {
        // Only "register" is handled here, because the next screen needs both the email payload
        // and these params in its bundle.
        if (action is NavigationAction.Navigate && action.key == "register") {
            findNavController().navigate(R.id.registerFragment, bundleOf("payload" to action.payload, "params" to params))
        } else {
            super.onNavigationAction(action)
        }
    }
}
