/*
 * A thin layer over BookingsApi for the user's bookings. It lists bookings, reads a class's
 * booking state, and creates, moves and cancels bookings. It also fetches a class booking. Every
 * method except getBookings returns the API's Single unchanged.
 */
package com.cyvator.logic.service

import com.cyvator.api.BookingStateResponse
import com.cyvator.api.BookingUpdate
import com.cyvator.api.BookingsApi
import com.cyvator.api.ClassBookingResponse
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.toDto
import io.reactivex.Single

/** The user's bookings of classes and waitlist entries. */
class BookingService(private val bookingsApi: BookingsApi) {

    /**
     * Each entry is mapped on its own, so the list keeps the API's order and count.
     */
    fun getBookings(): Single<List<BookingDto>> = bookingsApi.getBookings().map { list -> list.map { it.toDto() } }

    fun getBookingState(studioId: String, scheduleEntryId: String): Single<BookingStateResponse> =
        bookingsApi.getBookingState(studioId, scheduleEntryId)

    /** Books the class; with a [room] the seat is taken in that room. */
    fun createBooking(studioId: String, scheduleEntryId: String, request: BookingRequest, room: Room? = null): Single<Booking> =
        bookingsApi.createBooking(studioId, scheduleEntryId, request, room?.id)

    /**
     * Moves the booking to seatId. A null room sends a null room id in the BookingUpdate.
     */
    fun updateBooking(studioId: String, bookingId: String, seatId: String, room: Room?): Single<Booking> =
        bookingsApi.updateBooking(studioId, bookingId, BookingUpdate(seatId, room?.id))

    /**
     * Cancels through the API's cancelBooking using the booking id. The lateCancel flag is passed
     * on as given.
     */
    fun cancelWaitlistEntry(studioId: String, bookingId: String, lateCancel: Boolean): Single<Booking> =
        bookingsApi.cancelBooking(studioId, bookingId, lateCancel)

    /**
     * This lookup is keyed by profile and class id, not by studio.
     */
    fun fetchClassBooking(profileId: String, classId: String): Single<ClassBookingResponse> =
        bookingsApi.getClassBooking(profileId, classId)
}
