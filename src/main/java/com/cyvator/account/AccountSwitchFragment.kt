/*
 * Lists the user's other studios as buttons, one per studio, and offers sign-up, retry and
 * sign-in. setupView wires the clicks and asks for a refresh of the studio list each time the view
 * is built. Each ViewState then redraws the progress, the current studio's name, the studio
 * buttons and one shared error line.
 */
package com.cyvator.account

import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cyvator.core.account.AccountSwitchContract.ViewEvent
import com.cyvator.core.account.AccountSwitchContract.ViewModel
import com.cyvator.core.account.AccountSwitchContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentAccountSwitchBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The user's other studios: one is signed in to with its stored token, or signed up at. */
class AccountSwitchFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentAccountSwitchBinding by BindFragment(R.layout.fragment_account_switch)

    override fun setupView() {
        binding.retryButton.setOnClickListener { sendEvent(ViewEvent.RetryClick) }
        binding.signUpButton.setOnClickListener { sendEvent(ViewEvent.SignUpClick) }
        sendEvent(ViewEvent.RefreshStudios)
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.progress.isVisible = state.loadingIndicatorVisible
        // An empty studio name leaves the label blank instead of showing the format with nothing
        // in it.
        binding.studioName.text = state.studioName.takeIf { it.isNotEmpty() }?.let { getString(R.string.account_current_studio, it) }
        // The buttons are rebuilt from studiosList on every state, so studios that have dropped
        // out of the list never linger.
        binding.studios.removeAllViews()
        state.studiosList.forEach { studio ->
            binding.studios.addView(Button(requireContext()).apply {
                text = studio.name
                setOnClickListener { sendEvent(ViewEvent.SignInClick(studio)) }
            })
        }
        val failed = state.loginFailed || state.loadingErrorVisible
        // If the sign-in failed and loading also failed, the sign-in message wins. The retry
        // button shows for either error.
        binding.errorText.setText(if (state.loginFailed) R.string.account_switch_failed else R.string.account_studios_error)
        binding.errorText.isVisible = failed
        binding.retryButton.isVisible = failed
    }
}
