/*
 * Binds a video category screen: a RecyclerView, title texts, a filter button and an error area
 * with retry. Setters push each value into its view immediately. The handler takes filter and
 * retry clicks, and errorMessage goes through the base class's showError.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.core.video.entities.VideoFilters
import com.cyvator.video.VideoCategoryFragmentHandler
import com.therowhouse.R

class FragmentVideoCategoryBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val categoryTitleText: TextView = root.findViewById(R.id.categoryTitleText)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val filterButton: Button = root.findViewById(R.id.filterButton)
    val errorText: TextView = root.findViewById(R.id.errorText)
    val retryButton: Button = root.findViewById(R.id.retryButton)

    var handler: VideoCategoryFragmentHandler? = null
        set(value) {
            field = value
            filterButton.setOnClickListener { value?.onFilterClicked() }
            // Both listeners capture the assigned handler, so reassigning replaces them, and a
            // null handler leaves clicks doing nothing.
            retryButton.setOnClickListener { value?.onRetryClick() }
        }

    var categoryTitle: String = ""
        set(value) {
            field = value
            categoryTitleText.text = value
        }

    /** The filter button counts the values picked. */
    var filters: VideoFilters? = null
        set(value) {
            field = value
            // A null filter or a null selected list counts as 0. For example, three selected
            // values give the format argument 3.
            filterButton.text = root.context.getString(R.string.videos_filters_count, value?.selected?.size ?: 0)
        }

    var title: String = ""
        set(value) {
            field = value
            titleText.text = value
        }

    /**
     * Null hides both the error text and the retry button, and any string, even an empty one,
     * shows them.
     */
    var errorMessage: String? = null
        set(value) {
            field = value
            showError(errorText, retryButton, value)
        }
}
