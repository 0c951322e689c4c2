/*
 * Wraps the terms screen: a WebView, a progress view and an error group with retry. Each setter
 * pushes its state to the views at once, so the screen changes only when the caller assigns
 * isLoading or isError.
 */
package com.cyvator.databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.cyvator.core.ActionToolbarHandler
import com.therowhouse.R

class FragmentPurchaseTermsBinding(root: View) : ViewDataBinding(root) {
    val webView: WebView = root.findViewById(R.id.webView)
    val progress: View = root.findViewById(R.id.progress)
    val errorGroup: View = root.findViewById(R.id.errorGroup)
    val retryButton: Button = root.findViewById(R.id.retryButton)

    /** Gets the retry button's clicks. */
    var handler: ActionToolbarHandler? = null
        set(value) {
            field = value
            // The listener captures value, not field. Setting null leaves a listener that does
            // nothing rather than removing it.
            retryButton.setOnClickListener { value?.onAction() }
        }

    /**
     * Starts true, but a setter does not run for the initial value, so the progress view keeps its
     * layout visibility until first assigned.
     */
    var isLoading: Boolean = true
        set(value) {
            field = value
            progress.visibility = if (value) View.VISIBLE else View.GONE
        }

    var isError: Boolean = false
        set(value) {
            field = value
            // Error group and web view swap: true shows the error group and hides the page, and
            // false does the reverse.
            errorGroup.visibility = if (value) View.VISIBLE else View.GONE
            webView.visibility = if (value) View.GONE else View.VISIBLE
        }
}
