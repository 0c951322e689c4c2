/*
 * Sends a password reset request built from the event's email and the new password in its params,
 * and shows loading while it runs. Success and failure are each tracked with data derived from the
 * same params. On failure, the error handler's message goes into the view state's error field.
 */
package com.cyvator.logic.auth

import com.cyvator.api.entities.auth.ResetPasswordRequest
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.PasswordResetContract
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.TrackingEvent.PasswordResetFailed
import com.cyvator.core.tracking.TrackingEvent.PasswordResetSucceeded
import com.cyvator.core.tracking.mapping.resetTracking
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import timber.log.Timber

class PasswordResetViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker
) : PasswordResetContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: PasswordResetContract.ViewEvent) {
        when (event) {
            is PasswordResetContract.ViewEvent.PasswordResetEvent -> resetPassword(event)
        }
    }

    private fun resetPassword(event: PasswordResetContract.ViewEvent.PasswordResetEvent) {
        authService.resetPassword(ResetPasswordRequest(event.email, event.params.password))
            .doOnSubscribe {
                // Clears any earlier error when a retry starts, so a stale message is not shown
                // during loading.
                currentState = currentState.copy(isLoading = true, error = null)
            }
            .applySchedulers(schedulersProvider)
            .subscribe({
                // Success only tracks the event and ends loading; the state gains no success
                // marker here.
                eventTracker.track(PasswordResetSucceeded(resetTracking(event.params)))
                currentState = currentState.copy(isLoading = false)
            }, { error ->
                eventTracker.track(PasswordResetFailed(resetTracking(event.params)))
                Timber.tag("Forgot Password Screen").e(error)
                // Loading and the new message change in one copy, so the view never sees the error
                // while still loading.
                currentState = currentState.copy(isLoading = false,
                    error = errorHandler.getErrorMessage(error))
            })
            .bindToLifecycle()
    }
}
