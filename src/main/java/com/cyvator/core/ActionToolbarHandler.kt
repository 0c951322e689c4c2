package com.cyvator.core

/** The action button of a screen's toolbar. */
interface ActionToolbarHandler {
    fun onAction()
}

/** A toolbar action button and a retry button. */
interface ActionRetryToolbarHandler : ActionToolbarHandler {
    fun onRetryClick()
}
