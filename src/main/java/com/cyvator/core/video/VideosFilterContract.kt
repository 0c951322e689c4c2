/*
 * Contract for the video filter screen. LoadEvent names the filters by id. Option taps toggle one
 * value. ShowAllToggledEvent expands or collapses one filter's value list.
 */
package com.cyvator.core.video

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.VideoFilterDto
import com.cyvator.core.video.entities.VideoFilterValueDto

interface VideosFilterContract {
    data class ViewState(
        val isLoading: Boolean = false,
        val error: String? = null,
        val filters: List<VideoFilterDto> = emptyList(),
        val expandedStates: Map<String, Boolean> = emptyMap()
    )

    sealed class ViewEvent {
        data class LoadEvent(val id: String) : ViewEvent()
        data class FilterOptionToggledEvent(val value: VideoFilterValueDto) : ViewEvent()
        /**
         * id and expanded have the shape of one entry in expandedStates, which starts empty.
         */
        data class ShowAllToggledEvent(val id: String, val expanded: Boolean) : ViewEvent()
        object BackEvent : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
