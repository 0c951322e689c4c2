/*
 * Contract for the video player. Init hands over the video. Player callbacks report buffering,
 * readiness, errors and control visibility. SavePosition records where playback stands.
 */
package com.cyvator.core.video

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.VideoDto
import com.google.android.exoplayer2.ExoPlaybackException

interface VideoPlayerContract {
    data class ViewState(
        /** The playback error shown with a retry button, null while all is well. */
        val status: String? = null,
        val video: VideoDto? = null,
        val isLoading: Boolean = false,
        val isControlsHidden: Boolean = false,
        val mediaUrl: String? = null,
        val startPosition: Long = 0
    )

    sealed class ViewEvent {
        data class Init(val video: VideoDto) : ViewEvent()
        data class ControlsVisibility(val visible: Boolean) : ViewEvent()
        /**
         * position is a Long, like ViewState.startPosition, which defaults to 0.
         */
        data class SavePosition(val position: Long) : ViewEvent()
        data class Buffering(val buffering: Boolean) : ViewEvent()
        data class Ready(val playing: Boolean) : ViewEvent()
        /**
         * Carries ExoPlayer's ExoPlaybackException as raised, while the state keeps only a
         * nullable status string.
         */
        data class Error(val error: ExoPlaybackException) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
