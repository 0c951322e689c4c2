package com.cyvator.core.cache

import org.joda.time.DateTime

/** The signed-in user's profile as the backend keeps it. */
data class UserProfileEntity(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val isPublic: Boolean = false,
    val hasSeenFirstInstance: Boolean = false,
    /** End of the user's full access (membership or subscription); null when there is none. */
    val accessExpiresAt: DateTime? = null
) {
    fun hasAccess(): Boolean = accessExpiresAt?.isAfterNow == true
}

/** Profile data the health-check waiver screen shows. */
data class UserProfileDto(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = ""
)
