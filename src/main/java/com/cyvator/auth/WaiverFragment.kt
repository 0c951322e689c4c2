/*
 * Waiver step of registration. On setup it sends Init with the "studio" argument, and it offers a
 * retry when loading fails. Agreeing sends Register with the form and any params. The view state
 * drives the waiver text, the error with its retry button, and whether the user can agree. A
 * "previous" screen action also removes the sign-in screens from the back stack.
 */
package com.cyvator.auth

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationForm
import com.cyvator.core.auth.WaiverContract
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import com.cyvator.databinding.FragmentWaiverBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The studio's waiver ("studio" argument); agreeing registers the form ("payload") and goes on by "params". */
class WaiverFragment(
    viewModelFactory: ViewModelFactory<WaiverContract.ViewModel>
) : AbstractFragment<WaiverContract.ViewState, WaiverContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<WaiverContract.ViewModel> { viewModelFactory }
    override val binding: FragmentWaiverBinding by BindFragment(R.layout.fragment_waiver)

    override fun setupView() {
        val args = requireArguments()
        // Precondition: "studio" must hold a StudioDto; if it is absent or of another type the
        // cast throws. The same holds for "payload" when the user agrees.
        sendEvent(WaiverContract.ViewEvent.Init(args.getSerializable("studio") as StudioDto))
        binding.retryButton.setOnClickListener { sendEvent(WaiverContract.ViewEvent.Load) }
        binding.agreeButton.setOnClickListener {
            sendEvent(WaiverContract.ViewEvent.Register(
                args.getSerializable("payload") as RegistrationForm, args.getSerializable("params") as? NavigationParams
            ))
        }
    }

    override fun onViewStateUpdate(state: WaiverContract.ViewState) {
        binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.waiverText.text = state.waiverText
        binding.errorText.text = state.errorMessage
        val errorVisibility = if (state.errorMessage != null) View.VISIBLE else View.GONE
        binding.errorText.visibility = errorVisibility
        binding.retryButton.visibility = errorVisibility
        // The user can agree only when nothing is loading and there is no error, that is, once the
        // waiver has loaded.
        binding.agreeButton.isEnabled = !state.isLoading && state.errorMessage == null
    }

    /** "previous" leaves the sign-in screens behind too, back to where sign-in started. */
    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.DisplayScreen && action.destination == "previous") {
            val nav = findNavController()
            // Tries the email check screen first, then the register screen, each popped
            // inclusively. popBackStack returns false when that destination isn't on the stack, so
            // the plain pop runs only if neither is found.
            nav.popBackStack(R.id.emailCheckFragment, true) || nav.popBackStack(R.id.registerFragment, true) || nav.popBackStack()
        } else {
            super.onNavigationAction(action)
        }
    }
}
