/*
 * Exposes the start button and progress bar. clickListener installs straight onto the button, and
 * progressVisible reads and writes the bar's visibility.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.therowhouse.R

class FragmentSplashVodBinding(root: View) : ViewDataBinding(root) {
    val startButton: Button = root.findViewById(R.id.startButton)
    val progress: ProgressBar = root.findViewById(R.id.progress)

    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            startButton.setOnClickListener(value)
        }

    /**
     * Has no backing field: the getter reads the view, so View.INVISIBLE reads as false.
     */
    var progressVisible: Boolean
        get() = progress.visibility == View.VISIBLE
        set(value) {
            progress.visibility = if (value) View.VISIBLE else View.GONE
        }
}
