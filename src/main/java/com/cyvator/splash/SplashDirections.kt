package com.cyvator.splash

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.therowhouse.R

/** Hand-written Safe Args: from the video splash to the videos screen. */
object SplashDirections {
    fun toSelection(isGoTab: Boolean): NavDirections = object : NavDirections {
        override val actionId = R.id.videosFragment
        override val arguments = bundleOf("isGoTab" to isGoTab)
    }
}
