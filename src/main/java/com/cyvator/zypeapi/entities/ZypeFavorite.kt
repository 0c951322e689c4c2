/*
 * Gson model that links a favorite record's id to the video it marks.
 */
package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName

data class ZypeFavorite(
    @SerializedName("_id") val id: String,
    @SerializedName("video_id") val videoId: String
)
