/*
 * Decides the next screen after this splash. Logged-in users go straight to "gotab_selection".
 * Others trigger a studio lookup near the last reported location, become a guest with the single
 * "-go" studio selected, and then go there. A progress indicator is shown around the lookup
 * through show_progress and hide_progress navigation actions.
 */
package com.cyvator.logic.splash

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.LocationsResponse
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.entities.LatLng
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.splash.VodSplashContract
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.StudiosService
import timber.log.Timber

class VodSplashViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val studiosService: StudiosService
) : VodSplashContract.ViewModel(schedulersProvider) {

    /**
     * Stays at (0.0, 0.0) unless a LocationLoaded event arrives before CheckConnectivity.
     */
    private var userLocation = LatLng(0.0, 0.0)

    /**
     * LocationLoaded only stores the location; it has no effect until the next CheckConnectivity.
     */
    override fun onViewEvent(event: VodSplashContract.ViewEvent) {
        when (event) {
            is VodSplashContract.ViewEvent.CheckConnectivity -> checkConnectivityAndNavigate()
            is VodSplashContract.ViewEvent.LocationLoaded -> userLocation = event.location
        }
    }

    private fun checkConnectivityAndNavigate() {
        if (!authService.isLoggedIn()) fetchStudios(userLocation)
        else navigateToGoTab()
    }

    private fun fetchStudios(location: LatLng) {
        configureHud(true)

        // single needs exactly one studio name containing "-go"; none or several go to the error
        // branch instead of navigating.
        studiosService.getAllStudios(location)
            .map { response: LocationsResponse ->
                response.studios.single { studio ->
                    studio.name.contains("-go")
                }
            }
            .subscribeOn(schedulersProvider.io())
            .applySchedulers(schedulersProvider)
            .subscribe({ goStudio: Studio ->
                authService.setGuest(true)
                studiosService.setSelectedStudio(goStudio)
                configureHud(false)
                navigateToGoTab()
            }, {
                Timber.tag("Studio Map Screen").e(it)
                configureHud(false)
            })
            .bindToLifecycle()
    }

    /**
     * Progress display is driven through navigation actions rather than separate view state, so
     * show and hide are paired on both the success and error paths of fetchStudios.
     */
    private fun configureHud(show: Boolean) {
        if (show) onNavigationAction(NavigationAction.Navigate("show_progress"))
        else onNavigationAction(NavigationAction.Navigate("hide_progress"))
    }

    private fun navigateToGoTab() {
        onNavigationAction(NavigationAction.Navigate("gotab_selection"))
    }
}
