/*
 * Loads the member's bookmarked videos into the view state as soon as the view model is built, and
 * RetryClick repeats the same load. Edit mode is only a flag in the state that the action button
 * flips. Removing a video calls the service, and the video leaves the shown list only after that
 * call succeeds. A failed removal shows an error message and leaves the list as it was.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.BookmarksContract
import com.cyvator.core.video.BookmarksContract.ViewEvent
import com.cyvator.logic.service.ZypeService

/** The signed-in member's bookmarked videos; the action button toggles edit mode. */
class BookmarksViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val errorHandler: ErrorHandler
) : BookmarksContract.ViewModel(schedulersProvider) {

    init {
        // Loading starts at construction, before any view event arrives.
        load()
    }

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.RetryClick -> load()
            ViewEvent.ActionClick -> currentState = currentState.copy(inEditMode = !currentState.inEditMode)
            is ViewEvent.RemoveVideo -> zypeService.removeBookmark(event.video.id).applySchedulers(schedulersProvider)
                .subscribe({ currentState = currentState.copy(videos = currentState.videos.orEmpty() - event.video) },
                    { onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it))) })
                .bindToLifecycle()
        }
    }

    private fun load() {
        // Clears any earlier error, so a retry shows the spinner instead of the old message.
        currentState = currentState.copy(isLoading = true, errorMessage = null)
        zypeService.getBookmarkedVideos().applySchedulers(schedulersProvider)
            .subscribe({ currentState = currentState.copy(isLoading = false, videos = it) },
                { currentState = currentState.copy(isLoading = false, errorMessage = errorHandler.getErrorMessage(it)) })
            .bindToLifecycle()
    }
}
