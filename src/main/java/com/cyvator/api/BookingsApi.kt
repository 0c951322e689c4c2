/*
 * Defines the booking calls and their response wrappers. Bookings are addressed under a studio and
 * a schedule entry or booking id, while the user's own list comes from "me". The nullable fields
 * default to null, so a missing booking, entry or room comes back as null rather than failing to
 * parse.
 */
package com.cyvator.api

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * ScheduleEntryDetails pairs a schedule entry with its current booking status.
 */
data class ScheduleEntryDetails(val scheduleEntry: ScheduleEntry, val status: BookingStatus)

/** A class as the user sees it: their booking of it if any, else the entry's own state. */
data class BookingStateResponse(
    val scheduleEntryDetails: ScheduleEntryDetails? = null,
    val booking: Booking? = null,
    val room: Room? = null
)

/**
 * A null booking means the profile has no booking for that class.
 */
data class ClassBookingResponse(val booking: Booking? = null)

/**
 * A null roomId is left out of the body, because Gson skips null fields unless told to serialize
 * them.
 */
data class BookingUpdate(val seatId: String, val roomId: String?)

interface BookingsApi {

    @GET("me/bookings")
    fun getBookings(): Single<List<Booking>>

    @GET("studios/{studioId}/schedule-entries/{entryId}/booking-state")
    fun getBookingState(
        @Path("studioId") studioId: String,
        @Path("entryId") scheduleEntryId: String
    ): Single<BookingStateResponse>

    /**
     * Retrofit drops a null query parameter, so a booking without a room sends no roomId.
     */
    @POST("studios/{studioId}/schedule-entries/{entryId}/bookings")
    fun createBooking(
        @Path("studioId") studioId: String,
        @Path("entryId") scheduleEntryId: String,
        @Body request: BookingRequest,
        @Query("roomId") roomId: String?
    ): Single<Booking>

    @PUT("studios/{studioId}/bookings/{bookingId}")
    fun updateBooking(
        @Path("studioId") studioId: String,
        @Path("bookingId") bookingId: String,
        @Body update: BookingUpdate
    ): Single<Booking>

    /** Cancels a booking or a waitlist entry and returns it in its new state. */
    @DELETE("studios/{studioId}/bookings/{bookingId}")
    fun cancelBooking(
        @Path("studioId") studioId: String,
        @Path("bookingId") bookingId: String,
        @Query("lateCancel") lateCancel: Boolean
    ): Single<Booking>

    /**
     * This is the only call here that is keyed by profile and class instead of by studio.
     */
    @GET("profiles/{profileId}/classes/{classId}/booking")
    fun getClassBooking(
        @Path("profileId") profileId: String,
        @Path("classId") classId: String
    ): Single<ClassBookingResponse>
}
