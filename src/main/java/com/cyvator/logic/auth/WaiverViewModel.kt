/*
 * Drives a waiver screen that loads a studio's waiver text and then registers the user against
 * that studio. Init loads the waiver once and stores the studio in location, which Load and
 * Register later read, so Init must come first. Register sends the form to the auth service. It
 * then refreshes the profile and, when needed, looks up an active VOD plan in parallel before
 * picking the next screen. Results reach the view through currentState and onNavigationAction,
 * with each subscription bound to the lifecycle.
 */
package com.cyvator.logic.auth

import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.WaiverContract
import com.cyvator.core.auth.WaiverContract.ViewEvent
import com.cyvator.core.auth.toRegistrationRequest
import com.cyvator.core.entities.Optional
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.TrackingEvent
import com.cyvator.core.tracking.model.toTrackingLocation
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.PlanDto
import com.cyvator.core.video.entities.SubscriptionState
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.StudiosService
import com.cyvator.logic.service.UserService
import com.cyvator.logic.service.ZypeService
import io.reactivex.Single
import timber.log.Timber

class WaiverViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudiosService,
    private val authService: AuthService,
    private val userService: UserService,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val zypeService: ZypeService,
) : WaiverContract.ViewModel(schedulersProvider) {

    /**
     * Set by loadWaiver before its request starts; as a lateinit, reading it before any Init
     * throws.
     */
    internal lateinit var location: StudioDto

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Init ->
                if (!this::location.isInitialized) {
                    loadWaiver(event.studio)
                }
            is ViewEvent.Load ->
                run {
                    // Clears any earlier error so a retry shows only the loading state until the
                    // new result arrives.
                    currentState = currentState.copy(isLoading = true, errorMessage = null)
                    loadWaiver(location)
                }
            is ViewEvent.Register ->
                run {
                    eventTracker.track(TrackingEvent.RegisterTapped(location.toTrackingLocation(), event.form.email))
                    registerUser(event)
                }
        }
    }

    private fun loadWaiver(studio: StudioDto) {
        // Stored before the request so Load can retry with the same studio even if this fetch
        // fails.
        location = studio

        studiosService.getWaiver(studio.id)
            .applySchedulers(schedulersProvider)
            .subscribe({
                val waiver = it.waiver

                currentState = currentState.copy(
                    isLoading = false,
                    waiverText = waiver.text,
                )
            }, {
                Timber.tag("Waiver Screen").e(it)

                // On failure the waiver text keeps its previous value and the error message is
                // shown alongside it.
                currentState = currentState.copy(
                    isLoading = false,
                    errorMessage = errorHandler.getErrorMessage(it),
                )
            })
            .bindToLifecycle()
    }

    private fun registerUser(event: ViewEvent.Register) {
        val request = event.form.toRegistrationRequest(location.id, location.name)

        authService.register(request)
            .flatMap { session ->
                // Refresh the profile and look up the VOD plan, keeping only the plan
                KtSingle.zip(
                    userService.getUserProfile(true).firstOrError().ignoreElement().toSingleDefault(session),
                    checkVodSubscription(event.params),
                    schedulersProvider.io()
                ).map { it.second }
            }
            .map { getNextDestination(it.value, event.params) }
            .doOnSubscribe {
                // Runs when the chain is subscribed, before the register call is made, so the busy
                // flags cover the whole chain.
                currentState = currentState.copy(
                    isLoading = true,
                    isRegistering = true,
                )
            }
            .applySchedulers(schedulersProvider)
            .subscribe({
                eventTracker.track(TrackingEvent.RegisterSucceeded(location.toTrackingLocation(), request.email, false))

                onNavigationAction(it)
            }, {
                Timber.tag("Waiver Screen").e(it)

                eventTracker.track(TrackingEvent.RegisterFailed(location.toTrackingLocation(), request.email, false))
                val error = errorHandler.getErrorMessage(it)

                // Only the failure path resets the busy flags; the error itself goes out as a
                // ShowError navigation action rather than through state.
                currentState = currentState.copy(
                    isLoading = false,
                    isRegistering = false,
                )

                onNavigationAction(NavigationAction.ShowError(error))
            })
            .bindToLifecycle()
    }

    private fun getNextDestination(vodPlan: PlanDto?, params: NavigationParams?): NavigationAction.DisplayScreen {
        // Example: destination VOD_SUBSCRIPTION with no active plan gives "previous"; null params
        // or a null destination give "home". The plan, possibly null, travels with every result.
        val nextDestination = when (params?.destination) {
            AuthFlowDestination.ACCOUNT_DETAIL -> "account_detail"
            AuthFlowDestination.VOD_SUBSCRIPTION -> if (vodPlan != null) "vod_subscription" else "previous"
            AuthFlowDestination.PREVIOUS -> "previous"
            else -> "home"
        }
        return NavigationAction.DisplayScreen(nextDestination, vodPlan)
    }

    // Only looks up the active plan when the flow continues to the VOD subscription screen
    private fun checkVodSubscription(params: NavigationParams?): Single<Optional<PlanDto>> {
        return if (params?.destination != AuthFlowDestination.VOD_SUBSCRIPTION) {
            Single.just(Optional())
        } else {
            // Any state other than Active yields an empty Optional, and a failed lookup also
            // becomes empty, so registration still succeeds and routes to "previous".
            zypeService.getSubscriptionState()
                .map { Optional((it as? SubscriptionState.Active)?.plan) }
                .onErrorReturnItem(Optional())
        }
    }
}
