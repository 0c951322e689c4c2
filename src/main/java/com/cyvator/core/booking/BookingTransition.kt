package com.cyvator.core.booking

/** A crossing of a studio's geofence. */
class BookingTransition {
    enum class Type { ENTER, EXIT }
}
