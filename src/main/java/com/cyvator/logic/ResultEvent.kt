package com.cyvator.logic

import com.cyvator.api.entities.payment.PaymentSourceResponse
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.booking.entities.BookingDto

/** Results of one screen's work that other screens react to; they travel on the same bus. */
abstract class ResultEvent : AppEvent() {
    data class BillingDetailsUpdate(val details: PaymentSourceResponse) : ResultEvent()
    data class BankingSetAsDefault(val details: PaymentSourceResponse) : ResultEvent()
    object AccountSwitched : ResultEvent()
    object RefreshSchedule : ResultEvent()

    class BookingUpdate(private val booking: Booking) : ResultEvent() {
        fun booking(): Booking = booking
    }

    class RemoveSessionBooking(private val booking: Booking) : ResultEvent() {
        fun booking(): Booking = booking
    }

    /** The whole booking list was (re)loaded; `booking().bookings()` gives a mutable copy. */
    class BookingsLoaded(private val bookings: List<BookingDto>) : ResultEvent() {
        fun booking(): BookingsLoaded = this
        fun bookings(): MutableList<BookingDto> = bookings.toMutableList()
    }
}
