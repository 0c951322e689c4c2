/*
 * Takes events from the health-check waiver screen and turns them into view state and navigation.
 * The view first hands over the user profile and the studio, which are kept in the lateinit
 * fields, and the studio's address goes into the state. LoadWaiver reads location, so it must come
 * after LocationLoaded. Accepting calls the user service, then navigates to the waiver error
 * route, dismisses the screen, or shows the error handler's message.
 */
package com.cyvator.logic.waiver

import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.waiver.HealthCheckWaiverContract
import com.cyvator.core.ErrorHandler
import com.cyvator.logic.service.UserService
import com.cyvator.core.rx.applySchedulers

class HealthCheckWaiverViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: UserService,
    private val errorHandler: ErrorHandler
) : HealthCheckWaiverContract.ViewModel(schedulersProvider) {

    internal lateinit var profile: UserProfileDto
    internal lateinit var location: StudioDto

    override fun onViewEvent(event: HealthCheckWaiverContract.ViewEvent) {
        when (event) {
            is HealthCheckWaiverContract.ViewEvent.ProfileLoaded -> if (!::profile.isInitialized) loadProfile(
                event.profile
            )
            is HealthCheckWaiverContract.ViewEvent.LocationLoaded -> if (!::location.isInitialized) loadWaiver(
                event.studio
            )
            is HealthCheckWaiverContract.ViewEvent.LoadWaiver -> {
                // Clears any old error and shows loading, but loadWaiver sets isLoading back to
                // false straight away.
                currentState = currentState.copy(isLoading = true, error = null)
                loadWaiver(location)
            }
            is HealthCheckWaiverContract.ViewEvent.AcceptWaiver -> acceptHealthCheckWaiver()
        }
    }

    private fun loadProfile(profile: UserProfileDto) {
        this.profile = profile
    }

    private fun loadWaiver(studio: StudioDto) {
        location = studio
        // A null address becomes an empty string.
        currentState = currentState.copy(isLoading = false, address = studio.address.orEmpty())
    }

    private fun acceptHealthCheckWaiver() {
        userService
            .acceptHealthCheckWaiver()
            .applySchedulers(schedulersProvider)
            .subscribe({ response ->
                if (response.data.healthCheckFailed == true) {
                    onNavigationAction(NavigationAction.Navigate("health_check_waiver_error"))
                } else {
                    onNavigationAction(NavigationAction.Dismiss())
                }
            }, { e ->
                onNavigationAction(
                    NavigationAction.ShowError(
                        errorMessage = errorHandler.getErrorMessage(
                            error = e
                        )
                    )
                )
            })
            .bindToLifecycle()
    }
}
