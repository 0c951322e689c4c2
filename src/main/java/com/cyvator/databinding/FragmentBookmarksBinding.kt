/*
 * Binds the bookmarks layout, looking up its views once at construction. setHandler routes the
 * edit and retry buttons to a handler. The setters adapt the edit button and error views to the
 * screen state.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.core.ActionRetryToolbarHandler
import com.therowhouse.R

class FragmentBookmarksBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val editButton: Button = root.findViewById(R.id.editButton)
    val errorText: TextView = root.findViewById(R.id.errorText)
    val retryButton: Button = root.findViewById(R.id.retryButton)

    /**
     * Each call replaces the earlier click listeners, so only the latest handler receives clicks.
     */
    fun setHandler(handler: ActionRetryToolbarHandler) {
        editButton.setOnClickListener { handler.onAction() }
        retryButton.setOnClickListener { handler.onRetryClick() }
    }

    fun setInEditMode(inEditMode: Boolean) {
        editButton.setText(if (inEditMode) R.string.bookmarks_done else R.string.bookmarks_edit)
    }

    /** True when loading ended with no videos: then there is nothing to edit. */
    fun setEmpty(empty: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        editButton.visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun setError(message: String?) {
        showError(errorText, retryButton, message)
    }
}
