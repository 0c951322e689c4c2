/*
 * Whatever view event arrives, picks the home or auth destination from the current authentication
 * state and emits one navigation action for it.
 */
package com.cyvator.logic.onboarding

import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.onboarding.OnboardingContract
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService

class OnboardingViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService
) : OnboardingContract.ViewModel(schedulersProvider) {

    /**
     * The event's type and content are ignored.
     */
    override fun onViewEvent(event: OnboardingContract.ViewEvent) {
        val target = if (authService.isAuthenticated()) "home" else "auth"
        onNavigationAction(NavigationAction.Navigate(target))
    }
}
