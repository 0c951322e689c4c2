package com.cyvator.api.entities

/** The user's relation to a schedule entry; sent as the constant's name. */
enum class BookingStatus {
    UNBOOKED,
    BOOKED,
    WAITLISTED,
    COMPLETED,
    CANCELED,
    CLUB_CANCELED
}
