/*
 * A Serializable playlist whose description may be null.
 */
package com.cyvator.core.video.entities

import java.io.Serializable

data class VideosPlaylistDto(
    val id: String,
    val title: String,
    val description: String? = null
) : Serializable
