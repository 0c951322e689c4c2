package com.cyvator.core.auth

import com.cyvator.api.RegistrationRequest
import java.io.Serializable

/** What the user typed on the registration screen. */
data class RegistrationForm(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String
) : Serializable

fun RegistrationForm.toRegistrationRequest(studioId: String, studioName: String): RegistrationRequest =
    RegistrationRequest(
        email = email.trim(),
        password = password,
        firstName = firstName.trim(),
        lastName = lastName.trim(),
        studioId = studioId,
        studioName = studioName
    )

/** The new password of a reset, and where the reset was started from. */
data class PasswordResetParams(val password: String, val origin: String = "") : Serializable
