/*
 * Contract for the bookmarked videos screen: the state tracks edit mode, loading, the list and an
 * error. The events retry, press the edit action or remove one video.
 */
package com.cyvator.core.video

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.VideoDto

interface BookmarksContract {
    /**
     * videos defaults to null, which is distinct from an empty list.
     */
    data class ViewState(
        val inEditMode: Boolean = false,
        val isLoading: Boolean = false,
        val videos: List<VideoDto>? = null,
        val errorMessage: String? = null
    )

    sealed class ViewEvent {
        object RetryClick : ViewEvent()
        object ActionClick : ViewEvent()
        data class RemoveVideo(val video: VideoDto) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
