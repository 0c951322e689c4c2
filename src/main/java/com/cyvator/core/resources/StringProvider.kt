package com.cyvator.core.resources

import android.content.Context
import android.content.res.Resources

/** Reads the app's string resources; an id that names no string gives "". */
open class StringProvider(private val context: Context) {
    open fun getString(id: Int): String =
        try {
            context.getString(id)
        } catch (e: Resources.NotFoundException) {
            ""
        }
}
