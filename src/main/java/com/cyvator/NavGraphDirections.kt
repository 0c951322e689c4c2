package com.cyvator

import androidx.navigation.NavDirections
import com.cyvator.core.auth.NavigationParams

/** Hand-written Safe Args of the graph's global actions. */
object NavGraphDirections {
    fun navToAuthScreen(params: NavigationParams): NavDirections = AuthNavigation.toDirection(params)
}
