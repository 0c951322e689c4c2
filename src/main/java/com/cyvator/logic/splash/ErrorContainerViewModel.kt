/*
 * Handles the error screen's Retry event. It rechecks connectivity and, only when connected,
 * navigates to "home" for a logged-in user or to "auth" otherwise.
 */
package com.cyvator.logic.splash

import com.cyvator.api.util.ConnectivityChangesProvider
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.splash.ErrorContainerContract
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService

class ErrorContainerViewModel(
    schedulersProvider: SchedulersProvider,
    private val connectivityChangesProvider: ConnectivityChangesProvider,
    private val authService: AuthService
) : ErrorContainerContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: ErrorContainerContract.ViewEvent) {
        when (event) {
            is ErrorContainerContract.ViewEvent.Retry -> checkConnectivityAndNavigate()
        }
    }

    private fun checkConnectivityAndNavigate() {
        // While still offline nothing is emitted, so the screen stays until the next Retry.
        if (connectivityChangesProvider.isConnected()) {
            val destination = if (authService.isLoggedIn()) "home" else "auth"
            onNavigationAction(NavigationAction.Navigate(destination))
        }
    }
}
