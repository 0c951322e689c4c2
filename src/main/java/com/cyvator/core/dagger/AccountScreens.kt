package com.cyvator.core.dagger

import androidx.fragment.app.Fragment

/** The account screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.accountScreens(): Map<String, () -> Fragment> = mapOf()

internal val accountDestinations = mapOf<String, Int>()
