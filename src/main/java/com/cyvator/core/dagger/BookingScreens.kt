package com.cyvator.core.dagger

import androidx.fragment.app.Fragment

/** The booking screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.bookingScreens(): Map<String, () -> Fragment> = mapOf()

internal val bookingDestinations = mapOf<String, Int>()
