package com.cyvator.core.dagger

import androidx.fragment.app.Fragment

/** The billing and purchase screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.billingScreens(): Map<String, () -> Fragment> = mapOf()

internal val billingDestinations = mapOf<String, Int>()
