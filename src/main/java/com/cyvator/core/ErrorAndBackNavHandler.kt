package com.cyvator.core

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Retry and back buttons of a screen's error view; back leaves the screen. */
interface ErrorAndBackNavHandler {
    fun onRetryClick()

    fun onBackClick() {
        (this as? Fragment)?.findNavController()?.popBackStack()
    }
}
