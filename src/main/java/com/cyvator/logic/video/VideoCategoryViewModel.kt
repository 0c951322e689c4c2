/*
 * Shows the videos of one playlist that match the filter values saved for it in
 * zypeService.filterSelections, loading them page by page. Load stores the playlist that load
 * needs and fetches page 1, and each later page appends to the list. FilterClicked opens the
 * filter screen with the current selections. Bookmarking either calls the service or, for a guest,
 * goes to sign-in.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.resources.StringProvider
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.VideoCategoryContract
import com.cyvator.core.video.VideoCategoryContract.ViewEvent
import com.cyvator.core.video.entities.PageState
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.VideoFilters
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.ZypeService
import com.therowhouse.R

/** The videos of a playlist that match its filters, a page at a time; bookmarks a video. */
class VideoCategoryViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val authService: AuthService,
    private val errorHandler: ErrorHandler,
    private val stringProvider: StringProvider
) : VideoCategoryContract.ViewModel(schedulersProvider) {

    /**
     * Null until Load. load and FilterClicked do nothing while it is null.
     */
    private var category: VideosPlaylistDto? = null

    override fun onViewEvent(event: ViewEvent) {
        // Read before the event is handled, so LoadNextPage decides on the state as it was when
        // the event came in.
        val pagination = currentState.content.pagination
        when (event) {
            is ViewEvent.Load -> {
                category = event.category
                // Selections are read from the shared map on every Load, so values saved on the
                // filter screen show up the next time Load runs.
                currentState = currentState.copy(title = event.category.title, filters = filters(event.category.id))
                load(1)
            }
            ViewEvent.RetryClicked -> load(1)
            // The guard keeps scrolling from requesting the same page twice or going past the last
            // page.
            ViewEvent.LoadNextPage -> if (pagination.hasNextPage && !pagination.isLoadingNextPage) load(pagination.page + 1)
            ViewEvent.FilterClicked -> category?.let {
                onNavigationAction(NavigationAction.Navigate("filters", filters(it.id)))
            }
            is ViewEvent.BookmarkVideo ->
                if (!authService.isLoggedIn()) {
                    // Guests never reach the service. The auth flow is given PREVIOUS as its
                    // destination.
                    onNavigationAction(NavigationAction.Navigate("auth", NavigationParams(destination = AuthFlowDestination.PREVIOUS)))
                } else zypeService.bookmarkVideo(event.video.id).applySchedulers(schedulersProvider)
                    .subscribe({ onNavigationAction(NavigationAction.ShowMessage(stringProvider.getString(R.string.videos_bookmarked))) },
                        { onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it))) })
                    .bindToLifecycle()
        }
    }

    /**
     * An id with no saved selections gets an empty list.
     */
    private fun filters(id: String) = VideoFilters(id, zypeService.filterSelections[id].orEmpty())

    private fun load(page: Int) {
        val id = category?.id ?: return
        val old = currentState.content
        // Page 1 replaces the content with a fresh loading state and drops the old items. Later
        // pages keep the items, mark the next page as loading and clear its last error.
        currentState = currentState.copy(content = if (page == 1) PaginatedViewState(isLoading = true)
            else old.copy(pagination = old.pagination.copy(isLoadingNextPage = true, nextPageError = null)))
        zypeService.getPlaylistVideos(id, zypeService.filterSelections[id].orEmpty(), page).applySchedulers(schedulersProvider)
            .subscribe({ result ->
                val items = (if (page == 1) emptyList() else old.items.orEmpty()) + result.response
                currentState = currentState.copy(content = PaginatedViewState(items,
                    pagination = PageState(hasNextPage = result.pagination.next != null, page = page)))
            }, { error ->
                val message = errorHandler.getErrorMessage(error)
                // A failure on the first page replaces the content with the error. A failure on a
                // later page keeps the shown items and sets nextPageError.
                currentState = currentState.copy(content = if (page == 1) PaginatedViewState(error = message)
                    else old.copy(pagination = old.pagination.copy(nextPageError = message)))
            })
            .bindToLifecycle()
    }
}
