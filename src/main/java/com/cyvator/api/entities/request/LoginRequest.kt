package com.cyvator.api.entities.request

/** Sign-in either with [email] and [password] or, when switching studios, with a stored [studioToken]. */
data class LoginRequest(
    val studioId: String? = null,
    val addressId: String? = null,
    val userId: String? = null,
    val studioToken: String? = null,
    val email: String? = null,
    val password: String? = null
)
