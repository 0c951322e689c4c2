package com.cyvator.extensions

import android.app.Activity
import android.text.SpannableStringBuilder
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Spans the first occurrence of [text], if any. */
fun SpannableStringBuilder.addSpan(text: String, span: Any, flags: Int): SpannableStringBuilder = apply {
    val start = indexOf(text)
    if (start >= 0) setSpan(span, start, start + text.length, flags)
}

/** Full screen: the system bars hide and come back with a swipe. */
fun Activity.enterImmersiveMode() {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.exitImmersiveMode() {
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}
