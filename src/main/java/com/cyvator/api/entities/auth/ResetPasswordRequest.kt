/*
 * Request body pairing an account email with its new password.
 */
package com.cyvator.api.entities.auth

data class ResetPasswordRequest(val email: String, val password: String)
