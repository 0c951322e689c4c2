/* Stand-in for ExoPlayer 2.x's MediaSource (see ../Player.kt). */
package com.google.android.exoplayer2.source

interface MediaSource {
    /** Stand-in only: fetches the media once and gives its duration in milliseconds. */
    fun load(): Long
}
