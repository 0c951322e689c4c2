package com.cyvator.core.dagger

import androidx.fragment.app.Fragment

/** The sign-in flow (issue: email check, register, waiver, password reset) and the navigation keys that lead to them. */
internal fun ApplicationComponent.authScreens(): Map<String, () -> Fragment> = mapOf()

internal val authDestinations = mapOf<String, Int>()
