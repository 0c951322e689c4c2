/*
 * Renders a video details page from a VideoDetailsBindingModel. Assigning model draws it at once
 * and hooks the model's onChanged, so later changes redraw. The handler receives play, bookmark
 * and retry clicks, and errorMessage shows or hides the error area through showError.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvator.video.VideoDetailsBindingModel
import com.cyvator.video.VideoDetailsHandler
import com.therowhouse.R

class FragmentVideoDetailsBinding(root: View) : ViewDataBinding(root) {
    val title: TextView = root.findViewById(R.id.videoTitle)
    val subtitle: TextView = root.findViewById(R.id.videoSubtitle)
    val date: TextView = root.findViewById(R.id.videoDate)
    val duration: TextView = root.findViewById(R.id.videoDuration)
    val intensity: TextView = root.findViewById(R.id.videoIntensity)
    val focus: TextView = root.findViewById(R.id.videoFocus)
    val equipment: TextView = root.findViewById(R.id.videoEquipment)
    val description: TextView = root.findViewById(R.id.videoDescription)
    val playButton: Button = root.findViewById(R.id.playButton)
    val bookmarkButton: Button = root.findViewById(R.id.bookmarkButton)
    val retryButton: Button = root.findViewById(R.id.retryButton)
    val errorText: TextView = root.findViewById(R.id.errorText)

    var handler: VideoDetailsHandler? = null
        set(value) {
            field = value
            // The play button calls onSubscribeClick whether its label reads play or subscribe, so
            // the handler decides what a click does.
            playButton.setOnClickListener { value?.onSubscribeClick() }
            bookmarkButton.setOnClickListener { value?.onToggleBookmark() }
            retryButton.setOnClickListener { value?.onRetryClick() }
        }

    /** Shown with Retry while set. */
    var errorMessage: String? = null
        set(value) {
            field = value
            showError(errorText, retryButton, value)
        }

    var model: VideoDetailsBindingModel? = null
        set(value) {
            field = value
            // The callback captures this model, so each change redraws every field from it. A null
            // model registers nothing and leaves the views as they are.
            value?.onChanged = { render(value) }
            value?.let { render(it) }
        }

    /**
     * Writes every text field and picks both button labels on each call, so no view keeps a value
     * from an earlier model.
     */
    private fun render(model: VideoDetailsBindingModel) {
        val context = root.context
        title.text = model.title
        subtitle.text = model.subtitle
        date.text = model.date
        duration.text = model.duration
        intensity.text = model.intensity
        focus.text = model.focus
        equipment.text = model.equipment
        description.text = model.description
        bookmarkButton.text = context.getString(if (model.isBookmarked) R.string.video_details_bookmarked else R.string.video_details_bookmark)
        // The label reads play when either canView or isFree is true. For example, a free video
        // with canView false still reads play, and only both false gives subscribe.
        playButton.text = context.getString(if (model.canView || model.isFree) R.string.video_details_play else R.string.video_details_subscribe)
    }
}
