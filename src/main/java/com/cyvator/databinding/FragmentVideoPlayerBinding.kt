/*
 * Holds the player screen's PlayerView with title, description and status texts and a retry
 * button. Setters push text and visibility straight to the views, and errorHandler receives retry
 * clicks. loading, live and thumbnailUrl are only stored and touch no view here.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvator.core.ErrorAndBackNavHandler
import com.google.android.exoplayer2.ui.PlayerView
import com.therowhouse.R

class FragmentVideoPlayerBinding(root: View) : ViewDataBinding(root) {
    val playerView: PlayerView = root.findViewById(R.id.playerView)
    val titleText: TextView = root.findViewById(R.id.playerTitle)
    val descriptionText: TextView = root.findViewById(R.id.playerDescription)
    val statusText: TextView = root.findViewById(R.id.playerStatus)
    val retryButton: Button = root.findViewById(R.id.playerRetryButton)

    var errorHandler: ErrorAndBackNavHandler? = null
        set(value) {
            field = value
            // Retry clicks go to onRetryClick of the handler given at assignment. A null handler
            // leaves the button doing nothing.
            retryButton.setOnClickListener { value?.onRetryClick() }
        }

    /** A playback error, shown with the retry button. */
    var status: String? = null
        set(value) {
            field = value
            statusText.text = value
            // Null hides both text and retry, and any other value, even an empty string, shows
            // them together.
            val visibility = if (value == null) View.GONE else View.VISIBLE
            statusText.visibility = visibility
            retryButton.visibility = visibility
        }

    var title: String = ""
        set(value) {
            field = value
            titleText.text = value
        }

    var description: String = ""
        set(value) {
            field = value
            descriptionText.text = value
        }

    var loading = false

    /** The title and description show with the controls. */
    var controlsHidden = false
        set(value) {
            field = value
            titleText.visibility = if (value) View.GONE else View.VISIBLE
            // Copies the title's new visibility, so the two texts hide and show together.
            descriptionText.visibility = titleText.visibility
        }

    var live = false

    var thumbnailUrl: String? = null
}
