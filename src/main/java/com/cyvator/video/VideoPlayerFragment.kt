/*
 * Plays an HLS stream for the video passed in the navigation arguments, using ExoPlayer inside a
 * fragment that trades view states and events with its view model. setupView builds the player,
 * wires the controller and listener, then sends Init. The view model answers with ViewState
 * updates, which rebind the UI and, when a new media URL appears, prepare the player through
 * loadMedia. Player callbacks and lifecycle steps go back as ViewEvents for buffering, ready,
 * error and saved position. currentMedia is the shared state that decides whether media is
 * reloaded and whether a position is saved, and it is cleared before the player is released.
 */
package com.cyvator.video

import android.net.Uri
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.therowhouse.R
import com.cyvator.delegates.BindFragmentDelegate
import com.cyvator.core.ErrorAndBackNavHandler
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.video.VideoPlayerContract
import com.cyvator.core.video.VideoPlayerContract.ViewEvent
import com.cyvator.core.video.VideoPlayerContract.ViewState
import com.cyvator.databinding.FragmentVideoPlayerBinding
import com.cyvator.extensions.enterImmersiveMode
import com.cyvator.extensions.exitImmersiveMode
import com.cyvator.widget.XpoPlayerControlView
import javax.inject.Inject

class VideoPlayerFragment @Inject constructor(
        viewModelFactory: ViewModelFactory<VideoPlayerContract.ViewModel>
) : AbstractFragment<VideoPlayerContract.ViewState, VideoPlayerContract.ViewEvent>(),
    Player.EventListener,
    ErrorAndBackNavHandler {

    override val fragmentViewModel: VideoPlayerContract.ViewModel by viewModels({ this }, factoryProducer = { viewModelFactory })
    override val binding: FragmentVideoPlayerBinding by BindFragmentDelegate(R.layout.fragment_video_player)
    private val args by navArgs<VideoPlayerFragmentArgs>()

    private lateinit var videoPlayer: SimpleExoPlayer
    private lateinit var playerController: XpoPlayerControlView
    /**
     * URL of the media last handed to the player. It is null until loadMedia prepares a stream,
     * and null again after onDestroyView.
     */
    private var currentMedia: String? = null

    override fun setupView() {
        super.setupView()

        // setup player
        videoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        binding.errorHandler = this
        binding.playerView.player = videoPlayer

        // setup controller
        val isLive = args.video.isLive
        // For live videos every visibility change reports the controls as visible, so they are
        // never reported hidden. For other videos, hiding starts a 1000 ms accelerating fade-out,
        // and hidden is reported only when that fade ends.
        binding.playerView.setControllerVisibilityListener { visibility ->
            if (isLive) sendEvent(ViewEvent.ControlsVisibility(true) )
            else {
                if (visibility == View.VISIBLE) {
                    sendEvent(ViewEvent.ControlsVisibility(true))
                } else {
                    AlphaAnimation(1f, 0f).apply fadeOut@{
                        interpolator = AccelerateInterpolator()
                        duration = 1000
                        val animationSet = AnimationSet(false).apply {
                            addAnimation(this@fadeOut)
                            setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {
                                }

                                override fun onAnimationEnd(animation: Animation?) {
                                    sendEvent(ViewEvent.ControlsVisibility(false))
                                }

                                override fun onAnimationRepeat(animation: Animation?) {
                                }

                            })
                        }

                        playerController.animation = animationSet
                    }
                }
            }
        }
        // The visibility listener reads playerController only when it fires. This assignment must
        // therefore happen before any hide callback, or the lateinit access throws.
        playerController = binding.playerView.findViewById(R.id.exo_controller)
        playerController.closeButton.setOnClickListener { onBackClick() }
        // A timeout of 0 stops the live controller from auto-hiding, and touch no longer hides it
        // either. The live thumbnail is also made visible and loaded with Glide.
        if (isLive) {
            binding.playerView.controllerShowTimeoutMs = 0
            binding.playerView.controllerHideOnTouch = false
            val thumbnailImageView = binding.playerView.findViewById<ImageView>(R.id.thumbnail_image_view)
            thumbnailImageView.visibility = View.VISIBLE
            Glide.with(this).load(args.video.thumbnailUrl).into(thumbnailImageView)
        }

        // player listener
        videoPlayer.addListener(this)

        // load the video passed in the arguments
        sendEvent(ViewEvent.Init(args.video))
    }

    override fun onResume() {
        super.onResume()
        requireActivity().enterImmersiveMode()
    }

    override fun onPause() {
        requireActivity().exitImmersiveMode()
        // Playback stops, and a position is saved only once some media has been prepared. A
        // finished video saves 0 so it restarts from the beginning. For example, with duration
        // 60000 and position 60000, 0 is sent.
        videoPlayer.playWhenReady = false
        if (currentMedia != null) {
            sendEvent(ViewEvent.SavePosition(
                if (videoPlayer.currentPosition == videoPlayer.duration) 0 else videoPlayer.currentPosition
            ))
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Clearing this lets a recreated view prepare the same URL again, because the inequality
        // check in loadMedia would otherwise skip it. The listener is removed before release.
        currentMedia = null
        videoPlayer.stop()
        videoPlayer.removeListener(this)
        videoPlayer.release()
        super.onDestroyView()
    }

    /**
     * Every state update rebinds all fields. A missing video gives an empty title and description,
     * not live, and no thumbnail. loadMedia runs each time but acts only on a new URL.
     */
    override fun onViewStateUpdate(state: ViewState) {
        binding.status = state.status
        binding.title = state.video?.title ?: ""
        binding.description = state.video?.description ?: ""
        binding.loading = state.isLoading
        binding.controlsHidden = state.isControlsHidden
        playerController.setLoading(state.isLoading)
        binding.playerView.useController = !state.isControlsHidden
        binding.live = state.video?.isLive ?: false
        binding.thumbnailUrl = state.video?.thumbnailUrl
        loadMedia(state)
    }

    private fun loadMedia(state: ViewState) {
        // Repeated states that carry the same URL do not restart or re-seek the player.
        if (state.mediaUrl != null && state.mediaUrl != currentMedia) {
            val dataSourceFactory = DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, getString(R.string.app_name))
            )
            val hlsMediaSource: HlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(state.mediaUrl))

            // play
            videoPlayer.playWhenReady = true
            // The seek comes before prepare, and prepare is called with resetPosition false, so
            // playback starts at state.startPosition rather than at 0.
            videoPlayer.seekTo(state.startPosition)
            videoPlayer.prepare(hlsMediaSource, false, false)
            currentMedia = state.mediaUrl
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Two events are sent on each state change. Ready is true only when the player is READY
        // and playWhenReady is set, so a paused but ready player reports false.
        sendEvent(ViewEvent.Buffering(playbackState == Player.STATE_BUFFERING))
        sendEvent(ViewEvent.Ready((playbackState == Player.STATE_READY && playWhenReady)))
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        sendEvent(ViewEvent.Error(error))
    }

    override fun onRetryClick() {
        // Buffering is shown straight away, before the player retries the failed source.
        sendEvent(ViewEvent.Buffering(true))
        videoPlayer.retry()
    }
}
