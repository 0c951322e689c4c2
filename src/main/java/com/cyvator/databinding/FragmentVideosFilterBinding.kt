/*
 * Binds the filter screen: a RecyclerView, a progress bar, an ActionToolbar and an ErrorContainer.
 * The two nested classes wrap the toolbar and error views behind small setters, so the fragment
 * works through them rather than the raw views.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.core.ActionToolbarHandler
import com.therowhouse.R

class FragmentVideosFilterBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    /**
     * Built from two views looked up here. ActionToolbar keeps the title view private and exposes
     * the action button.
     */
    val toolbar = ActionToolbar(root.findViewById(R.id.toolbarTitle), root.findViewById(R.id.toolbarAction))
    val errorContainer = ErrorContainer(root.findViewById(R.id.errorText))

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** A toolbar with a title and one action button. */
    class ActionToolbar(private val titleView: TextView, val actionButton: Button) {
        /**
         * Reads back the view's current text, so the value is whatever the view shows, not a
         * stored copy.
         */
        var title: String
            get() = titleView.text.toString()
            set(value) {
                titleView.text = value
            }
        var actionText: String
            get() = actionButton.text.toString()
            set(value) {
                actionButton.text = value
            }
        var toolbarHandler: ActionToolbarHandler? = null
            set(value) {
                field = value
                // Captures value, so reassigning replaces the listener, and null leaves a listener
                // that does nothing.
                actionButton.setOnClickListener { value?.onAction() }
            }
    }

    /**
     * Text and visibility are set separately, so setting a message does not show it.
     */
    class ErrorContainer(val messageView: TextView) {
        fun setMessage(message: String?) {
            messageView.text = message
        }

        fun setVisible(visible: Boolean) {
            messageView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
