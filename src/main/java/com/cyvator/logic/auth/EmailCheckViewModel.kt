/*
 * Handles the email entry step of sign-in. A submitted email is tracked, the user's studios are
 * looked up, and the screen is routed to login, registration or studio selection from the result.
 * A skip goes straight to studio selection. The view state shows loading while the lookup runs,
 * and failures surface as an error navigation action.
 */
package com.cyvator.logic.auth

import com.cyvator.api.meta.Brand
import com.cyvator.api.meta.isRegistrable
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.EmailCheckContract
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.TrackingEvent.EmailSubmitted
import com.cyvator.core.tracking.TrackingEvent.StudioSelectionOpened
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.StudiosService
import timber.log.Timber

class EmailCheckViewModel(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: EventTracker,
    private val studiosService: StudiosService,
    private val brand: Brand,
    private val errorHandler: ErrorHandler
) : EmailCheckContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: EmailCheckContract.ViewEvent) {
        when (event) {
            is EmailCheckContract.ViewEvent.Submit -> {
                // The email is tracked before the lookup starts, so it is recorded even when the
                // request later fails.
                eventTracker.track(EmailSubmitted(event.email))
                loginToTargetStudio(event.email , event.params?.studio)
            }
            is EmailCheckContract.ViewEvent.Skip -> {
                eventTracker.track(StudioSelectionOpened)
                onNavigationAction(NavigationAction.Navigate("studio_selection", null))
            }
        }
    }

    private fun loginToTargetStudio(email: String, studio: StudioDto?) {
        // The loading flag is set on subscribe and cleared in both the success and the error
        // handler before any navigation.
        studiosService.getUserStudios(email)
            .applySchedulers(schedulersProvider)
            .doOnSubscribe { currentState = currentState.copy(isLoading = true) }
            .subscribe({ response ->
                val hasStudios = !response.studios.isNullOrEmpty()
                currentState = currentState.copy(isLoading = false)
                onNavigationAction(
                    when {
                        // Branches are checked in order: a non-empty studio list wins, so two
                        // studios go to login with that list even on a registrable brand. With
                        // none, a registrable brand goes to register with the email, and otherwise
                        // studio selection gets the email.
                        hasStudios -> NavigationAction.Navigate("login", response.studios.toList())
                        brand.isRegistrable() -> NavigationAction.Navigate("register", email)
                        else -> NavigationAction.Navigate("studio_selection", email)
                    }
                )
            }, { error ->
                Timber.tag("Email Entry Screen").e(error)
                currentState = currentState.copy(isLoading = false)
                val message = errorHandler.getErrorMessage(error)
                onNavigationAction(NavigationAction.ShowError(message))
            })
            .bindToLifecycle()
    }
}
