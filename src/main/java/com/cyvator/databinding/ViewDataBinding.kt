package com.cyvator.databinding

import android.view.View
import android.widget.TextView

/**
 * Base of the hand-written binding classes: each holds the views its fragment touches and the
 * setters it calls. A binding class has a constructor taking the inflated root view.
 */
abstract class ViewDataBinding(val root: View) {

    /** Shows [message] in [errorText] with [retryButton], or hides both when there is none. */
    protected fun showError(errorText: TextView, retryButton: View, message: String?) {
        errorText.text = message
        errorText.visibility = if (message != null) View.VISIBLE else View.GONE
        retryButton.visibility = errorText.visibility
    }
}
