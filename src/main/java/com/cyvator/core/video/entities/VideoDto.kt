package com.cyvator.core.video.entities

import org.joda.time.DateTime
import java.io.Serializable

/** A video as the screens show it; duration in seconds. */
data class VideoDto(
    val id: String,
    val title: String,
    val subtitle: String = "",
    val description: String? = null,
    val publishedAt: DateTime? = null,
    val imageUrl: String? = null,
    val bannerUrl: String? = null,
    val thumbnailUrl: String? = null,
    val duration: Int = 0,
    val intensity: String = "",
    val focus: String = "",
    val equipment: String = "",
    val isFree: Boolean = false,
    val isLive: Boolean = false
) : Serializable
