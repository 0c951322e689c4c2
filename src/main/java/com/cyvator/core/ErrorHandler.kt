package com.cyvator.core

import com.cyvator.api.ApiClient
import com.cyvator.api.entities.BookingResult
import com.cyvator.core.resources.StringProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.therowhouse.R
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns a throwable into a message for the user. Backend errors are HTTP 4xx/5xx with the body
 * {"message": "<text>"}; that text is used when present.
 */
open class ErrorHandler(private val stringProvider: StringProvider, private val gson: Gson = ApiClient.gson) {

    open fun getErrorMessage(error: Throwable): String =
        backendMessage(error)
            ?: when (error) {
                is HttpException -> null
                is IOException -> stringProvider.getString(R.string.error_network).ifEmpty { null }
                else -> error.message?.takeIf { it.isNotBlank() }
            }
            ?: genericMessage()

    /** Like [getErrorMessage], and also hands back the booking the backend sent with the error. */
    open fun handle(error: Throwable, seatId: String): ErrorResult {
        val body = errorBody(error)
        val booking = body?.takeIf { it.has("booking") }?.let { gson.fromJson(it, BookingResult::class.java) }
        val message = if (body?.has("message") == true || error !is HttpException || error.code() != 409) {
            getErrorMessage(error)
        } else {
            stringProvider.getString(R.string.error_seat_taken).format(seatId)
        }
        return ErrorResult(message, booking)
    }

    /** Payment errors fall back to a payment-specific message instead of the generic one. */
    open fun handleBilling(error: Throwable): String =
        backendMessage(error)
            ?: stringProvider.getString(R.string.error_billing).ifEmpty { null }
            ?: getErrorMessage(error)

    private fun genericMessage(): String = stringProvider.getString(R.string.error_generic)

    private fun backendMessage(error: Throwable): String? =
        errorBody(error)?.get("message")
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?.takeIf { it.isNotBlank() }

    /** The JSON object of an HTTP error body, read without consuming it. */
    private fun errorBody(error: Throwable): JsonObject? {
        if (error !is HttpException) return null
        val body = error.response()?.errorBody() ?: return null
        return try {
            val source = body.source()
            source.request(Long.MAX_VALUE)
            val text = source.buffer.clone().readUtf8()
            @Suppress("DEPRECATION")
            val json = JsonParser().parse(text)
            json.takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
    }
}
