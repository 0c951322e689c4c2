package com.cyvator.core

/** A user message plus whatever the backend sent along with the error (e.g. a BookingResult). */
data class ErrorResult(val message: String, val data: Any? = null)
