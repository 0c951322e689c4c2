package com.cyvator.core.auth

/** Where the auth flow goes once the user is signed in. */
enum class AuthFlowDestination {
    ACCOUNT_DETAIL,
    VOD_SUBSCRIPTION,
    PREVIOUS
}
