/*
 * Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): the part of its API the video player screen
 * calls (ExoPlayerFactory, SimpleExoPlayer, Player.EventListener, prepare(source, resetPosition, resetState)),
 * which the only served version (2.19) no longer has. A plain player: prepare loads the media URL once over
 * HTTP and walks the real states (buffering, ready, ended) or reports an ExoPlaybackException; the position
 * runs on the system clock while playing. It decodes and renders nothing.
 */
package com.google.android.exoplayer2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.source.MediaSource
import java.io.IOException

interface Player {
    interface EventListener {
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
        fun onPlayerError(error: ExoPlaybackException) {}
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}

class ExoPlaybackException private constructor(cause: Throwable) : Exception(cause) {
    companion object {
        @JvmStatic
        fun createForSource(cause: IOException) = ExoPlaybackException(cause)
    }
}

object ExoPlayerFactory {
    @JvmStatic
    fun newSimpleInstance(context: Context): SimpleExoPlayer = SimpleExoPlayer()
}

class SimpleExoPlayer internal constructor() : Player {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = ArrayList<Player.EventListener>()
    private var source: MediaSource? = null
    private var state = Player.STATE_IDLE
    private var basePosition = 0L
    private var startedAt = 0L
    private var durationMs = 0L
    private var generation = 0

    val playbackState: Int get() = state

    var playWhenReady: Boolean = false
        set(value) {
            if (field == value) return
            basePosition = currentPosition
            startedAt = SystemClock.elapsedRealtime()
            field = value
            notifyState()
            scheduleEnd()
        }

    /** Milliseconds played, running on the clock while ready and playing, never past [duration]. */
    val currentPosition: Long
        get() = if (state == Player.STATE_READY && playWhenReady) minOf(durationMs, basePosition + SystemClock.elapsedRealtime() - startedAt)
        else basePosition

    val duration: Long get() = durationMs

    fun addListener(listener: Player.EventListener) {
        listeners += listener
    }

    fun removeListener(listener: Player.EventListener) {
        listeners -= listener
    }

    /**
     * Only sets the position, with no buffering state and no listener call, whereas the real
     * player reports the seek and rebuffers.
     */
    fun seekTo(positionMs: Long) {
        basePosition = positionMs
        startedAt = SystemClock.elapsedRealtime()
    }

    /**
     * resetState is ignored here, whereas the real player clears its timeline and manifest when it
     * is true.
     */
    fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        source = mediaSource
        if (resetPosition) basePosition = 0
        load()
    }

    fun retry() {
        if (state == Player.STATE_IDLE && source != null) load()
    }

    fun stop() {
        generation++
        basePosition = currentPosition
        setState(Player.STATE_IDLE)
    }

    /**
     * Same as stop here, so the player stays usable, whereas after the real release the player
     * cannot be used again.
     */
    fun release() = stop()

    private fun load() {
        val media = source ?: return
        val loadGeneration = ++generation
        setState(Player.STATE_BUFFERING)
        Thread {
            val result = runCatching { media.load() }
            handler.post {
                if (loadGeneration != generation) return@post
                result.fold({ ms ->
                    durationMs = ms
                    basePosition = basePosition.coerceAtMost(ms)
                    startedAt = SystemClock.elapsedRealtime()
                    setState(Player.STATE_READY)
                    scheduleEnd()
                }, { e ->
                    setState(Player.STATE_IDLE)
                    val error = ExoPlaybackException.createForSource(e as? IOException ?: IOException(e))
                    listeners.toList().forEach { it.onPlayerError(error) }
                })
            }
        }.start()
    }

    private fun scheduleEnd() {
        if (state != Player.STATE_READY || !playWhenReady) return
        val endGeneration = generation
        handler.postDelayed({
            if (endGeneration == generation && state == Player.STATE_READY && playWhenReady && currentPosition >= durationMs) {
                basePosition = durationMs
                setState(Player.STATE_ENDED)
            }
        }, durationMs - currentPosition)
    }

    private fun setState(newState: Int) {
        if (state == newState) return
        state = newState
        notifyState()
    }

    private fun notifyState() = listeners.toList().forEach { it.onPlayerStateChanged(playWhenReady, state) }
}
