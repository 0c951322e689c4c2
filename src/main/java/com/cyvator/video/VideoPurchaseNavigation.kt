package com.cyvator.video

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.cyvator.core.purchase.entities.UpsellScreenParams
import com.cyvator.core.video.entities.PlanDto
import com.cyvator.core.video.entities.VideoDto
import com.therowhouse.R
import java.io.Serializable

/* Safe Args of the video purchase screens, written by hand: each screen's argument is its "payload". */

private fun directions(id: Int, payload: Serializable): NavDirections = object : NavDirections {
    override val actionId = id
    override val arguments = Bundle().apply { putSerializable("payload", payload) }
}

/** The video to show: its id, or the video itself as the lists send it. */
data class VideoDetailsFragmentArgs(val videoId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VideoDetailsFragmentArgs(
            when (val payload = bundle.getSerializable("payload")) {
                is VideoDto -> payload.id
                else -> payload as String
            }
        )
    }
}

data class VideoPlayerFragmentArgs(val video: VideoDto) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VideoPlayerFragmentArgs(bundle.getSerializable("payload") as VideoDto)
    }
}

data class UpsellFragmentArgs(val params: UpsellScreenParams) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = UpsellFragmentArgs(bundle.getSerializable("payload") as UpsellScreenParams)
    }
}

/** The plan to buy: the plan itself, or its id. */
data class PurchaseSubscriptionFragmentArgs(val planId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PurchaseSubscriptionFragmentArgs(
            when (val payload = bundle.getSerializable("payload")) {
                is PlanDto -> payload.id
                else -> payload as String
            }
        )
    }
}

/** From a video's details to its player. */
object VideoDetailsNavigation {
    fun toDirection(video: VideoDto): NavDirections = directions(R.id.videoPlayerFragment, video)
}

/** To the upsell with its offers, or straight to buying one plan. */
object PurchaseNavigation {
    fun toDirection(params: UpsellScreenParams): NavDirections = directions(R.id.upsellFragment, params)

    fun toDirection(plan: PlanDto): NavDirections = directions(R.id.purchaseSubscriptionFragment, plan)
}
