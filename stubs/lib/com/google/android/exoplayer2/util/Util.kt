/* Stand-in for ExoPlayer 2.x's Util (see ../Player.kt). */
package com.google.android.exoplayer2.util

import android.content.Context
import android.os.Build

object Util {
    @JvmStatic
    fun getUserAgent(context: Context?, applicationName: String): String =
        "$applicationName (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.9.6"
}
