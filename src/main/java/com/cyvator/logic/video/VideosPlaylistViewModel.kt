/*
 * Lists the child playlists of one parent playlist, page by page. LoadPlaylists stores the parent
 * that load needs and fetches page 1. LoadNextPage asks for the following page only when one
 * exists and none is already loading, and Retry starts again from page 1. Page 1 starts a new
 * list, and later pages append to the items that were kept before the request.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.VideosPlaylistContract
import com.cyvator.core.video.VideosPlaylistContract.ViewEvent
import com.cyvator.core.video.entities.PageState
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.cyvator.logic.service.ZypeService

/** The playlists inside a playlist, a page at a time. */
class VideosPlaylistViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val errorHandler: ErrorHandler
) : VideosPlaylistContract.ViewModel(schedulersProvider) {

    /**
     * Null until LoadPlaylists. load returns without making a request while it is null.
     */
    private var parent: VideosPlaylistDto? = null

    override fun onViewEvent(event: ViewEvent) {
        val playlists = currentState.playlists
        when (event) {
            is ViewEvent.LoadPlaylists -> {
                parent = event.playlist
                load(1)
            }
            ViewEvent.Retry -> load(1)
            ViewEvent.LoadNextPage ->
                if (playlists.pagination.hasNextPage && !playlists.pagination.isLoadingNextPage) load(playlists.pagination.page + 1)
        }
    }

    private fun load(page: Int) {
        val parentId = parent?.id ?: return
        // Captured before the request, so a later page appends to the items shown at that moment.
        // Example: 15 items plus a page of 15 gives 30.
        val old = currentState.playlists
        currentState = currentState.copy(playlists = if (page == 1) PaginatedViewState(isLoading = true)
            else old.copy(pagination = old.pagination.copy(isLoadingNextPage = true, nextPageError = null)))
        // The first argument is null here, where VideosViewModel passes a tab name, and the parent
        // id goes second.
        zypeService.getPlaylists(null, parentId, page).applySchedulers(schedulersProvider)
            .subscribe({ result ->
                val items = (if (page == 1) emptyList() else old.items.orEmpty()) + result.response
                currentState = currentState.copy(playlists = PaginatedViewState(items,
                    pagination = PageState(hasNextPage = result.pagination.next != null, page = page)))
            }, { error ->
                val message = errorHandler.getErrorMessage(error)
                // A failure on page 1 replaces the list with the error. A failure on a later page
                // keeps the items and sets nextPageError.
                currentState = currentState.copy(playlists = if (page == 1) PaginatedViewState(error = message)
                    else old.copy(pagination = old.pagination.copy(nextPageError = message)))
            })
            .bindToLifecycle()
    }
}
