/*
 * Drives the studio switch tray. It lists the user's studios other than the current one and signs
 * in to a chosen studio with its stored token, or opens sign-up when no token exists. The
 * loadingIndicatorVisible, loadingErrorVisible and loginFailed state flags tell the view what to
 * show. RetryClick reads loginFailed to choose between repeating the last login and reloading the
 * list. loginToStudio reads the loginRequest field, so signInToStudio must assign it before any
 * login runs.
 */
package com.cyvator.logic.account

import com.cyvator.api.entities.LoginResult
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.response.LocationsResponse
import com.cyvator.core.account.AccountSwitchContract
import com.cyvator.core.account.AccountSwitchContract.ViewEvent
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.RxUtils
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.studio.toStudioDto
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.StudiosService
import timber.log.Timber

class AccountSwitchViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudiosService,
    private val authService: AuthService
) : AccountSwitchContract.ViewModel(schedulersProvider) {

    /**
     * Holds the request from the last SignInClick that had a token, so a retry resends exactly
     * that request.
     */
    private lateinit var loginRequest: LoginRequest

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.RefreshStudios ->
                fetchStudiosList()
            is ViewEvent.SignUpClick ->
                navigateToSignUp()
            is ViewEvent.RetryClick ->
                if (currentState.loginFailed) {
                    loginToStudio()
                } else {
                    fetchStudiosList()
                }
            else ->
                signInToStudio(event as ViewEvent.SignInClick)
        }
    }

    private fun fetchStudiosList() {
        val userId = authService.session.userId
        // The current studio is left out of the list, and its name is shown as the tray title.
        val currentStudio = authService.getStudio()

        val studiosSingle =
            studiosService.getUserStudios(userId)
                .doOnSubscribe {
                    // Runs when the request is subscribed. It clears an earlier loading error so
                    // the indicator replaces the error view.
                    currentState =
                        currentState.copy(
                            loadingIndicatorVisible = true,
                            loadingErrorVisible = false
                        )
                }
                .map { response: LocationsResponse ->
                    response.studios
                        .filter { studio: Studio ->
                            studio.id != currentStudio.id
                        }
                        .map { it.toStudioDto() }
                }

        RxUtils.applySchedulers(studiosSingle, schedulersProvider)
            .subscribe(
                { studiosList: List<StudioDto> ->
                    currentState =
                        currentState.copy(
                            loadingIndicatorVisible = false,
                            studioName = currentStudio.name,
                            studiosList = studiosList
                        )
                },
                { error: Throwable ->
                    Timber
                        .tag("Studio Switch Tray")
                        .e(error)
                    // On failure the previous studiosList is kept, and only the flags change so
                    // the view can offer a retry.
                    currentState =
                        currentState.copy(
                            loadingIndicatorVisible = false,
                            loadingErrorVisible = true
                        )
                }
            )
            .bindToLifecycle()
    }

    // Signs in to the chosen studio with its stored token, or opens sign-up when there is none
    private fun signInToStudio(event: ViewEvent.SignInClick) {
        val studioDto = event.studioDto
        val userId = authService.session.userId
        // Tokens are looked up per user and studio. A null result means the user has no saved
        // sign-in for that studio.
        val studioToken = authService.getStudioToken(userId, studioDto.id)

        if (studioToken != null) {
            loginRequest = LoginRequest(
                studioId = studioDto.id,
                addressId = studioDto.addressId,
                userId = userId,
                studioToken = studioToken
            )
            loginToStudio()
            return
        }

        // Passes the chosen studio as the sign-up payload, unlike SignUpClick, which passes null.
        navigateToSignUp(studioDto)
    }

    private fun loginToStudio() {
        val loginObservable = authService.login(loginRequest)
        RxUtils.applySchedulers(loginObservable, schedulersProvider)
            .doOnSubscribe {
                currentState =
                    currentState.copy(
                        loadingIndicatorVisible = true,
                        loginFailed = false
                    )
            }
            .subscribe(
                { _: LoginResult ->
                    currentState =
                        currentState.copy(
                            loadingIndicatorVisible = false
                        )
                    // After a successful switch, the view navigates to the "previous" screen, and
                    // the LoginResult itself is not used.
                    onNavigationAction(NavigationAction.Navigate(key = "previous"))
                },
                { error: Throwable ->
                    Timber
                        .tag("Studio Switch Tray")
                        .e(error)
                    // Setting loginFailed makes the next RetryClick call loginToStudio again with
                    // the same loginRequest instead of refetching studios.
                    currentState =
                        currentState.copy(
                            loadingIndicatorVisible = false,
                            loginFailed = true
                        )
                }
            )
            .bindToLifecycle()
    }

    private fun navigateToSignUp(studio: StudioDto? = null) {
        // Hides the indicator because sign-up can follow a list load or a tap while loading is
        // still shown.
        currentState =
            currentState.copy(
                loadingIndicatorVisible = false
            )
        onNavigationAction(
            NavigationAction.Navigate(
                key = "sign_up",
                payload = studio
            )
        )
    }

    companion object {

        /**
         * Matches the tag used for the Timber error logs in this class.
         */
        const val screenName: String = "Studio Switch Tray"
    }
}
