package com.cyvator.api.entities

/** Answer to a sign-in; [token] goes into the Authorization header of every later call. */
data class LoginResult(
    val token: String = "",
    val userId: String = "",
    val studioId: String? = null
)
