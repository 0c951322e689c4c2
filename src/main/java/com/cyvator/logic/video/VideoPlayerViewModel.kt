/*
 * Prepares playback of one video. Init stores the video, reads the last saved position from the
 * positions preferences under the video id and requests the stream URL. After that, the player
 * reports position saves, control visibility, buffering, readiness and errors, and each one
 * updates the state. status holds an error message and is cleared when buffering starts or
 * playback is running.
 */
package com.cyvator.logic.video

import android.content.SharedPreferences
import com.cyvator.core.ErrorHandler
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.VideoPlayerContract
import com.cyvator.core.video.VideoPlayerContract.ViewEvent
import com.cyvator.logic.service.ZypeService

/** Finds the video's stream and where playback stopped last time ([positions], by video id). */
class VideoPlayerViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val positions: SharedPreferences,
    private val errorHandler: ErrorHandler
) : VideoPlayerContract.ViewModel(schedulersProvider) {

    /**
     * SavePosition before Init is dropped, since no video is in the state yet.
     */
    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Init -> {
                // A video with no saved position starts at 0.
                currentState = currentState.copy(video = event.video, isLoading = true, startPosition = positions.getLong(event.video.id, 0))
                zypeService.getMediaUrl(event.video.id)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.scheduler())
                    .subscribe({ currentState = currentState.copy(mediaUrl = it) }, ::showError)
                    .bindToLifecycle()
            }
            is ViewEvent.SavePosition -> currentState.video?.let { positions.edit().putLong(it.id, event.position).apply() }
            is ViewEvent.ControlsVisibility -> currentState = currentState.copy(isControlsHidden = !event.visible)
            is ViewEvent.Buffering -> currentState = currentState.copy(isLoading = event.buffering, status = if (event.buffering) null else currentState.status)
            is ViewEvent.Ready -> if (event.playing) currentState = currentState.copy(isLoading = false, status = null)
            is ViewEvent.Error -> showError(event.error)
        }
    }

    /**
     * Errors from the URL request and from the player both stop the spinner and set status;
     * neither one navigates.
     */
    private fun showError(error: Throwable) {
        currentState = currentState.copy(isLoading = false, status = errorHandler.getErrorMessage(error))
    }
}
