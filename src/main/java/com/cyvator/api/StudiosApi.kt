/*
 * Defines the studio calls and their small response types, which Retrofit serves through
 * ApiClient. The types default every field, so an empty or partial reply still parses. Studio
 * lists arrive wrapped in LocationsResponse, while one studio or its instructors arrive as is.
 */
package com.cyvator.api

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.Instructor
import com.cyvator.api.entities.response.LocationsResponse
import com.cyvator.core.cache.StudioFilterEntity
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A missing waiver text or object parses as an empty Waiver.
 */
data class Waiver(val text: String = "")

data class WaiverResponse(val waiver: Waiver = Waiver())

/**
 * A reply without the registered field reads as not registered.
 */
data class RegistrationStatus(val registered: Boolean = false)

/**
 * The seat id is sent as the JSON body of the PUT.
 */
data class FavoriteSeat(val seatId: String)

interface StudiosApi {

    /** Studios nearest first when a position is given; all of them either way. */
    @GET("studios")
    fun getStudios(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<LocationsResponse>

    /** [user] is a user id or an email address. */
    @GET("users/{user}/studios")
    fun getUserStudios(@Path("user") user: String): Single<LocationsResponse>

    @GET("studios/{id}")
    fun getStudio(@Path("id") id: String): Single<Studio>

    @GET("studios/{id}/instructors")
    fun getInstructors(@Path("id") id: String): Single<List<Instructor>>

    @GET("studios/{id}/waiver")
    fun getWaiver(@Path("id") id: String): Single<WaiverResponse>

    @GET("studios/{id}/registration")
    fun checkRegistration(@Path("id") id: String): Single<RegistrationStatus>

    /**
     * This call only reports success or failure; no seat comes back.
     */
    @PUT("studios/{id}/rooms/{roomId}/favorite-seat")
    fun favoriteSeat(
        @Path("id") studioId: String,
        @Path("roomId") roomId: String,
        @Body seat: FavoriteSeat
    ): Completable

    /**
     * The filters are parsed straight into the cache's entity type.
     */
    @GET("me/filters")
    fun getUserFilters(): Single<List<StudioFilterEntity>>
}
