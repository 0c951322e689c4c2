/*
 * Gson model of a playlist: its id, its title and an optional description.
 */
package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName

data class ZypePlaylist(
    @SerializedName("_id") val id: String,
    val title: String,
    val description: String? = null
)
