package com.cyvator.text

import android.content.Context
import androidx.annotation.StringRes

/** A text to show, resolved against a context when drawn. */
sealed class Text {
    data class Resource(@StringRes val id: Int) : Text()
    data class Literal(val value: String) : Text()
    object Empty : Text()

    fun resolve(context: Context): String = when (this) {
        is Resource -> context.getString(id)
        is Literal -> value
        Empty -> ""
    }
}
