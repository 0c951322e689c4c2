package com.cyvator.core.dagger

import androidx.fragment.app.Fragment

/** The video details, player, upsell and subscription screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.videoPurchaseScreens(): Map<String, () -> Fragment> = mapOf()

internal val videoPurchaseDestinations = mapOf<String, Int>()
