package com.cyvator.core.video

import com.cyvator.api.meta.Brand
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.VideoDto

interface VideoDetailsContract {
    data class ViewState(
        val video: VideoDto? = null,
        val isBookmarked: Boolean = false,
        val isSubscribed: Boolean = false,
        val isLoading: Boolean = false,
        val error: String? = null,
        /** Set by the screen before Init: the brand whose plans are offered. */
        var brand: Brand? = null
    )

    sealed class ViewEvent {
        data class Init(val videoId: String) : ViewEvent()
        /** The screen is in front again: the plans and subscriptions are checked anew. */
        object Action : ViewEvent()
        /** Play (or subscribe) was tapped. */
        object Subscribe : ViewEvent()
        object ToggleBookmark : ViewEvent()
        object Retry : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
