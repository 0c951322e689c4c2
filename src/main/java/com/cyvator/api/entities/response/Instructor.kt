/*
 * A class instructor; the bio and image URL may be absent.
 */
package com.cyvator.api.entities.response

data class Instructor(
    val id: String = "",
    val name: String = "",
    val bio: String? = null,
    val imageUrl: String? = null
)
