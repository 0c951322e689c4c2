/*
 * Contract for one video category list. Load names the playlist to show. LoadNextPage and
 * RetryClicked act on the paginated content. FilterClicked carries nothing, and BookmarkVideo
 * names one video.
 */
package com.cyvator.core.video

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.core.video.entities.VideoFilters
import com.cyvator.core.video.entities.VideosPlaylistDto

interface VideoCategoryContract {
    data class ViewState(
        val title: String = "",
        val content: PaginatedViewState<VideoDto> = PaginatedViewState(),
        /** The selection saved for the list, read anew at each Load. */
        val filters: VideoFilters? = null
    )

    sealed class ViewEvent {
        /**
         * Load carries the whole VideosPlaylistDto: id, title and the nullable description.
         */
        data class Load(val category: VideosPlaylistDto) : ViewEvent()
        object FilterClicked : ViewEvent()
        data class BookmarkVideo(val video: VideoDto) : ViewEvent()
        /**
         * Carries no page number; the paging position lives in content.pagination.
         */
        object LoadNextPage : ViewEvent()
        object RetryClicked : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
