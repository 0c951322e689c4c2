/*
 * Shows the onboarding layout and turns a tap on its continue button into a Continue event. The
 * view model is created lazily from the injected factory through the viewModels delegate, scoped
 * to this fragment.
 */
package com.cyvator.onboarding

import androidx.fragment.app.viewModels
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.onboarding.OnboardingContract
import com.cyvator.databinding.FragmentOnboardingBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

class OnboardingFragment(
    viewModelFactory: ViewModelFactory<OnboardingContract.ViewModel>
) : AbstractFragment<OnboardingContract.ViewState, OnboardingContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<OnboardingContract.ViewModel> { viewModelFactory }
    override val binding: FragmentOnboardingBinding by BindFragment(R.layout.fragment_onboarding)

    override fun setupView() {
        // This is the only input the screen sends; it renders no view state here.
        binding.continueButton.setOnClickListener { sendEvent(OnboardingContract.ViewEvent.Continue) }
    }
}
