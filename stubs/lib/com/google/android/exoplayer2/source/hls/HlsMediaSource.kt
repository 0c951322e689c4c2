/*
 * Stand-in for ExoPlayer 2.x's HlsMediaSource (see ../../Player.kt): fetches the playlist at the URI through its
 * data source; the duration is the sum of the playlist's #EXTINF durations.
 */
package com.google.android.exoplayer2.source.hls

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

class HlsMediaSource private constructor(private val uri: Uri, private val dataSource: DataSource) : MediaSource {

    override fun load(): Long = Regex("""#EXTINF:([0-9.]+)""").findAll(String(dataSource.read(uri)))
        .sumOf { it.groupValues[1].toDouble() }.times(1000).toLong()

    class Factory(private val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(uri: Uri): HlsMediaSource = HlsMediaSource(uri, dataSourceFactory.createDataSource())
    }
}
