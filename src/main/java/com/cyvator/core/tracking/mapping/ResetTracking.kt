/*
 * Builds the password reset payload: an empty origin becomes "Forgot Password Screen", and only
 * the password's length is kept.
 */
package com.cyvator.core.tracking.mapping

import com.cyvator.core.auth.PasswordResetParams

data class PasswordResetTracking(val origin: String, val passwordLength: Int)

fun resetTracking(params: PasswordResetParams): PasswordResetTracking =
    PasswordResetTracking(origin = params.origin.ifEmpty { "Forgot Password Screen" }, passwordLength = params.password.length)
