package com.cyvator.core.dagger

import androidx.fragment.app.Fragment

/** The video browsing screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.videoScreens(): Map<String, () -> Fragment> = mapOf()

internal val videoDestinations = mapOf<String, Int>()
