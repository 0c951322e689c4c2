/*
 * Gson model of a video. It holds the id and title, optional texts and image URLs, a publish time
 * as a Joda DateTime, and class details such as intensity, focus and equipment. It also carries
 * free and on-air flags.
 */
package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ZypeVideo(
    @SerializedName("_id") val id: String,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    @SerializedName("published_at") val publishedAt: DateTime? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("banner_url") val bannerUrl: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    /** Seconds. */
    val duration: Int = 0,
    val intensity: String? = null,
    val focus: String? = null,
    val equipment: String? = null,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("on_air") val onAir: Boolean = false
)
