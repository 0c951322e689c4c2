/*
 * Defines the sign-in data types and the Retrofit calls for login, registration, session refresh,
 * password reset and logout; the paths are relative to ApiClient's base URL. Every field of User
 * and Session has a default, so Kotlin generates a no-argument constructor and any field missing
 * from the JSON keeps its default. The token is not passed as a parameter in any of these calls,
 * because ApiClient's interceptor adds it.
 */
package com.cyvator.api

import com.cyvator.api.entities.LoginResult
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.auth.ResetPasswordRequest
import com.cyvator.api.entities.request.LoginRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The signed-in user as the backend knows them. */
data class User(
    val id: String = "",
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val countryCode: String = "",
    val region: String = "",
    val isPremium: Boolean = false
)

/** What sign-in and registration return; [token] goes into every later call. */
data class Session(
    val token: String = "",
    val userId: String = "",
    val accountId: String = "",
    val user: User = User(),
    val homeStudio: Studio? = null,
    val brands: List<String> = emptyList(),
    val eventPromotion: String? = null,
    val isPaidOnline: Boolean = false,
    val showPrevVisitBanner: Boolean = false
)

/**
 * This request is only sent, never parsed, so none of its fields have defaults.
 */
data class RegistrationRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val studioId: String,
    val studioName: String
)

interface AuthApi {

    /**
     * Login returns a LoginResult, while register returns the Session itself.
     */
    @POST("auth/login")
    fun login(@Body request: LoginRequest): Single<LoginResult>

    @POST("auth/register")
    fun register(@Body request: RegistrationRequest): Single<Session>

    /** Sends a fresh session for the bearer token of the call. */
    @POST("auth/refresh")
    fun refreshSession(): Single<Session>

    @POST("auth/password-reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Completable

    /**
     * The session being ended is identified only by the bearer token that ApiClient attaches.
     */
    @POST("auth/logout")
    fun logout(): Completable
}
