/*
 * Routes view events to navigation actions: a field change goes through the reducer, and a submit
 * is tracked before navigating to "sign_waiver".
 */
package com.cyvator.logic.auth

import com.cyvator.core.auth.RegisterContract
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.Identifiers
import com.cyvator.core.tracking.TrackingEvent
import com.cyvator.core.util.SchedulersProvider

class RegisterViewModel(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: EventTracker,
) : RegisterContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: RegisterContract.ViewEvent) {
        // For FieldChanged, whatever the reducer returns for the new value is passed on as the
        // navigation action.
        when (event) {
            is RegisterContract.ViewEvent.FieldChanged -> onNavigationAction(reducer().reduce(event.value))
            else -> {
                // Events other than FieldChanged and Submit are ignored.
                if (event is RegisterContract.ViewEvent.Submit) {
                    eventTracker.track(TrackingEvent.Submitted(identifiers = Identifiers.from(event.id), callback = event.name))
                    // Runs after the track call, so the submit is recorded before navigation.
                    onNavigationAction(NavigationAction.Navigate(key = "sign_waiver"))
                }
            }
        }
    }
}
