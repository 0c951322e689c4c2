/*
 * Logs the user out on any view event, whatever its type, and navigates to the login destination
 * once the auth service finishes.
 */
package com.cyvator.logic.account

import com.cyvator.core.account.LogoutContract
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import timber.log.Timber

class LogoutViewModel(
        schedulersProvider: SchedulersProvider,
        private val authService: AuthService

) : LogoutContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: LogoutContract.ViewEvent) {
        logoutUser()
    }

    private fun logoutUser() {

        authService.logout()
                .applySchedulers(schedulersProvider)
                .subscribe({

                    // Navigation happens only on success; a failed logout is only logged, and the
                    // screen stays where it is.
                    onNavigationAction(NavigationAction.Navigate("login"))
                }, { error ->
                    Timber.e(error)
                })
                .bindToLifecycle()
    }

}
