/*
 * Extends ExoPlayer's PlayerControlView with two extra children added in init: a close button
 * pinned to the top start corner and a progress spinner centred over the controls. The spinner
 * shows from construction until setLoading(false) hides it.
 */
package com.cyvator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import com.google.android.exoplayer2.ui.PlayerControlView

/** The player's controls: a close button and a spinner shown while the video loads. */
class XpoPlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PlayerControlView(context, attrs) {

    /**
     * Public so the hosting screen can attach its own click handling; this view sets no listener
     * on it.
     */
    val closeButton: View = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        contentDescription = "Close"
    }

    private val progress = ProgressBar(context)

    init {
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
