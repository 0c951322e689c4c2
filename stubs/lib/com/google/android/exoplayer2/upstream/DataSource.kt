/* Stand-in for ExoPlayer 2.x's DataSource and DefaultDataSourceFactory (see ../Player.kt): plain HTTP(S) reads. */
package com.google.android.exoplayer2.upstream

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

interface DataSource {
    /** Stand-in only: the whole resource at [uri]. */
    fun read(uri: Uri): ByteArray

    interface Factory {
        fun createDataSource(): DataSource
    }
}

/**
 * Only http(s) URIs work here, whereas the real factory also uses the context to read files,
 * assets and content URIs.
 */
class DefaultDataSourceFactory(context: Context?, private val userAgent: String) : DataSource.Factory {
    override fun createDataSource(): DataSource = object : DataSource {
        override fun read(uri: Uri): ByteArray {
            val connection = URL(uri.toString()).openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", userAgent)
            try {
                if (connection.responseCode !in 200..299) throw IOException("Response code: ${connection.responseCode}")
                return connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        }
    }
}
