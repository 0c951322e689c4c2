/*
 * Contract for the playlists screen: LoadPlaylists names the parent playlist, and Retry and
 * LoadNextPage act on the paginated playlists state.
 */
package com.cyvator.core.video

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.VideosPlaylistDto

interface VideosPlaylistContract {
    data class ViewState(val playlists: PaginatedViewState<VideosPlaylistDto> = PaginatedViewState())

    sealed class ViewEvent {
        data class LoadPlaylists(val playlist: VideosPlaylistDto) : ViewEvent()
        object Retry : ViewEvent()
        /**
         * Carries no page number; PageState.page holds the paging position.
         */
        object LoadNextPage : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
