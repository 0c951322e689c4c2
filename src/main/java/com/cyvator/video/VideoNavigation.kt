/*
 * Builds the navigation directions and reads back the arguments of the video browsing screens.
 * Every direction is a Directions holding a destination id and a bundle, and each fromBundle reads
 * the keys its matching direction writes. Those keys are "playlist" and "isFeatureEnabled" for a
 * playlist, "category" and "filters" for a category, and "id" for the filter screen.
 */
package com.cyvator.video

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.cyvator.core.purchase.entities.UpsellScreenParams
import com.cyvator.core.video.entities.PlanDto
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.core.video.entities.VideoFilters
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.therowhouse.R

/** Hand-written Safe Args of the video browsing screens (ids of res/xml/nav_graph.xml); the purchase screens read "payload". */
private class Directions(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

object VideosFragmentDirections {
    fun navToVideosList(playlist: VideosPlaylistDto, isFeatureEnabled: Boolean): NavDirections =
        Directions(R.id.videosPlaylistFragment, bundleOf("playlist" to playlist, "isFeatureEnabled" to isFeatureEnabled))

    fun navToFullScreenVideo(video: VideoDto): NavDirections = Directions(R.id.videoPlayerFragment, bundleOf("payload" to video))

    fun navToUpsellScreen(params: UpsellScreenParams): NavDirections = Directions(R.id.upsellFragment, bundleOf("payload" to params))

    fun navToVideosPlansFragment(planDto: PlanDto): NavDirections =
        Directions(R.id.purchaseSubscriptionFragment, bundleOf("payload" to planDto))

    /**
     * Destinations without arguments keep the default empty Bundle.
     */
    fun navToVideosBookmarks(): NavDirections = Directions(R.id.bookmarksFragment)

    /** The build has no account details screen; the member's profile stands for it. */
    fun navToAccountDetail(): NavDirections = Directions(R.id.editProfileFragment)
}

data class VideosPlaylistFragmentArgs(val playlist: VideosPlaylistDto, val isFeatureEnabled: Boolean = true) : NavArgs {
    companion object {
        /**
         * A missing isFeatureEnabled reads as true, the same default as the constructor, while a
         * missing playlist fails the cast.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VideosPlaylistFragmentArgs(
            bundle.getSerializable("playlist") as VideosPlaylistDto, bundle.getBoolean("isFeatureEnabled", true)
        )
    }
}

/**
 * The category's filters are built from the playlist's id.
 */
object VideosPlaylistFragmentDirections {
    /** A playlist inside a playlist lists its videos. */
    fun actionVideosPlaylistFragmentToVideosFragment(playlist: VideosPlaylistDto): NavDirections =
        Directions(R.id.videoCategoryFragment, bundleOf("category" to playlist, "filters" to VideoFilters(playlist.id)))
}

data class VideoCategoryFragmentArgs(val category: VideosPlaylistDto, val filters: VideoFilters) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCategoryFragmentArgs {
            val category = bundle.getSerializable("category") as VideosPlaylistDto
            // Filters that are absent or of another type fall back to VideoFilters built from the
            // category id, the same way the playlist direction builds them; a missing category
            // fails the cast.
            return VideoCategoryFragmentArgs(category, bundle.getSerializable("filters") as? VideoFilters ?: VideoFilters(category.id))
        }
    }
}

object VideoCategoryFragmentDirections {
    fun actionVideoToDetails(video: VideoDto): NavDirections = Directions(R.id.videoDetailsFragment, bundleOf("payload" to video))

    /**
     * Only the filters' id crosses to the filter screen, under "id", which
     * VideosFilterFragmentArgs requires.
     */
    fun actionVideoToFilters(filters: VideoFilters): NavDirections = Directions(R.id.videosFilterFragment, bundleOf("id" to filters.id))
}

data class VideosFilterFragmentArgs(val id: String) : NavArgs {
    companion object {
        /**
         * A missing id throws IllegalArgumentException with the message given.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VideosFilterFragmentArgs(requireNotNull(bundle.getString("id")) { "Argument \"id\" is missing" })
    }
}

object BookmarksDirections {
    /**
     * Sends the whole VideoDto under "payload", the same key and type as the category list's
     * detail direction.
     */
    fun toVideoDetails(video: VideoDto): NavDirections = Directions(R.id.videoDetailsFragment, bundleOf("payload" to video))
}
