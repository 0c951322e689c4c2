package com.cyvator.api.entities

import java.io.Serializable

data class Seat(
    val id: String = "",
    val label: String = "",
    val isAvailable: Boolean = true
) : Serializable

/** A class room with its seat layout; [selectedSeatId] is the seat picked on the layout screen. */
data class Room(
    val id: String = "",
    val name: String = "",
    val seats: List<Seat> = emptyList(),
    val defaultSeatId: String? = null,
    val selectedSeatId: String? = null
) : Serializable {
    fun hasSeat(seatId: String?): Boolean = seatId != null && seats.any { it.id == seatId }
}
