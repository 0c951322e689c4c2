package com.cyvator.api.entities.request

/** Books [seatId]; with [isWaitlist] the user joins the waitlist instead. */
data class BookingRequest(val isWaitlist: Boolean, val seatId: String)
