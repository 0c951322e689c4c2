/*
 * Loads one video together with whether it is bookmarked, and handles the screen's actions on it.
 * Init stores the video id that every request here uses, so it has to come first. Action fetches
 * the member's subscriptions and the plans on sale together, records whether any subscription is
 * active and hands both lists to the screen. Subscribe opens the player for a member and sign-in
 * for a guest. Every request reports failure through showError.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.purchase.entities.UpsellScreenParams
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.VideoDetailsContract
import com.cyvator.core.video.VideoDetailsContract.ViewEvent
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.ZypeService
import io.reactivex.Single

/**
 * A video with its bookmark; on each return to the screen, the member's subscriptions and the plans
 * on sale go to the screen ("subscriptions_plans_response"), which decides between playing and the upsell.
 * Guests are sent to sign in.
 */
class VideoDetailsViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val authService: AuthService,
    private val errorHandler: ErrorHandler
) : VideoDetailsContract.ViewModel(schedulersProvider) {

    /**
     * Empty until Init sets it.
     */
    private var videoId = ""

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Init -> {
                videoId = event.videoId
                load()
            }
            ViewEvent.Retry -> load()
            // For a guest, Action does nothing and no plans are fetched.
            ViewEvent.Action -> if (authService.isLoggedIn()) loadPlans()
            ViewEvent.Subscribe -> onNavigationAction(
                if (authService.isLoggedIn()) NavigationAction.Navigate("video_player", currentState.video)
                else NavigationAction.Navigate("auth", NavigationParams())
            )
            ViewEvent.ToggleBookmark -> toggleBookmark()
        }
    }

    private fun load() {
        currentState = currentState.copy(isLoading = true, error = null)
        // Guests skip the bookmark request and count as not bookmarked.
        val bookmarked = if (authService.isLoggedIn()) zypeService.isBookmarked(videoId) else Single.just(false)
        // zipWith waits for both requests and fails if either one fails, so the state changes only
        // when both values are in.
        zypeService.getVideo(videoId).zipWith(bookmarked) { video, isBookmarked -> video to isBookmarked }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.scheduler())
            .subscribe({ (video, isBookmarked) ->
                currentState = currentState.copy(video = video, isBookmarked = isBookmarked, isLoading = false)
            }, ::showError)
            .bindToLifecycle()
    }

    private fun loadPlans() {
        zypeService.getSubscriptions().zipWith(zypeService.getPlans()) { subscriptions, plans -> subscriptions to plans }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.scheduler())
            .subscribe({ (subscriptions, plans) ->
                currentState = currentState.copy(isSubscribed = subscriptions.any { it.isActive })
                // hostPlans keeps the plans whose category title equals the id of the brand in the
                // state.
                onNavigationAction(NavigationAction.Navigate(
                    "subscriptions_plans_response",
                    UpsellScreenParams(subscriptions, plans, hostPlans = plans.filter { it.category.title == currentState.brand?.id })
                ))
            }, ::showError)
            .bindToLifecycle()
    }

    private fun toggleBookmark() {
        if (!authService.isLoggedIn()) return onNavigationAction(NavigationAction.Navigate("auth", NavigationParams()))
        // The new value is the opposite of the shown one. It reaches the state only after the
        // service call succeeds, so a failure leaves the old value in place.
        val bookmarked = !currentState.isBookmarked
        (if (bookmarked) zypeService.bookmarkVideo(videoId) else zypeService.removeBookmark(videoId))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.scheduler())
            .subscribe({ currentState = currentState.copy(isBookmarked = bookmarked) }, ::showError)
            .bindToLifecycle()
    }

    /**
     * Clears the spinner, keeps the message in the state and also shows it as a one-off error.
     */
    private fun showError(error: Throwable) {
        currentState = currentState.copy(isLoading = false, error = errorHandler.getErrorMessage(error))
        onNavigationAction(NavigationAction.ShowError(currentState.error!!))
    }
}
