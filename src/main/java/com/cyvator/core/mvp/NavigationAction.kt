/*
 * Actions a ViewModel emits and AbstractFragment.onNavigationAction carries out: navigate, show
 * text, pop the back stack or log a confirmation.
 */
package com.cyvator.core.mvp

/**
 * One-off actions a ViewModel hands to its screen.
 */
sealed class NavigationAction {
    data class Navigate(val key: String, val payload: Any? = null) : NavigationAction()
    data class ShowError(val errorMessage: String) : NavigationAction()
    data class ShowMessage(val message: String) : NavigationAction()
    /**
     * A plain class, so two Dismiss instances are never equal.
     */
    class Dismiss : NavigationAction()
    data class DisplayScreen(val destination: String, val payload: Any? = null) : NavigationAction()
    data class Confirmation(val code: Int, val data: Any? = null) : NavigationAction()
}
