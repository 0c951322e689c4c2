/*
 * Builds the splash, onboarding and error container screens, keyed by fragment class name, each
 * with a ViewModelFactory, and maps navigation keys to the onboarding and error destinations.
 */
package com.cyvator.core.dagger

import androidx.fragment.app.Fragment
import com.cyvator.logic.onboarding.OnboardingViewModel
import com.cyvator.logic.splash.ErrorContainerViewModel
import com.cyvator.logic.splash.SplashViewModel
import com.cyvator.onboarding.OnboardingFragment
import com.cyvator.splash.ErrorContainerFragment
import com.cyvator.splash.SplashFragment
import com.therowhouse.R

/** The start screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.startScreens(): Map<String, () -> Fragment> = mapOf(
    SplashFragment::class.java.name to {
        SplashFragment(ViewModelFactory {
            // Splash is the only start screen given the milestone provider and user service.
            SplashViewModel(schedulersProvider, connectivityChangesProvider, authService, stringProvider, userService, milestoneProvider)
        })
    },
    OnboardingFragment::class.java.name to {
        OnboardingFragment(ViewModelFactory { OnboardingViewModel(schedulersProvider, authService) })
    },
    ErrorContainerFragment::class.java.name to {
        ErrorContainerFragment(ViewModelFactory {
            ErrorContainerViewModel(schedulersProvider, connectivityChangesProvider, authService)
        })
    }
)

/**
 * SplashFragment has no key here; keys are lowercase because AbstractFragment lowercases before
 * lookup.
 */
internal val startDestinations = mapOf(
    "onboarding" to R.id.onboardingFragment,
    "error" to R.id.errorContainerFragment
)
