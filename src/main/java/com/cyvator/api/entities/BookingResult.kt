package com.cyvator.api.entities

import com.cyvator.api.entities.response.Booking

/** A booking lookup result; also the body of a failed booking call that carries the current booking. */
data class BookingResult(val booking: Booking? = null)
