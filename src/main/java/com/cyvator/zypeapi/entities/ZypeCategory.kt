/*
 * Gson model of a category: its id, title and values.
 */
package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName

data class ZypeCategory(
    @SerializedName("_id") val id: String,
    val title: String,
    val values: List<String>
)
