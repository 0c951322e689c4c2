/*
 * Drives the video purchase prompt: a message, a subscribe button and a progress bar. Each var's
 * setter writes to its view right away, and the handler receives subscribe clicks.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.cyvator.video.PurchaseSubscriptionHandler
import com.therowhouse.R

class FragmentPurchaseVodBinding(root: View) : ViewDataBinding(root) {
    val messageText: TextView = root.findViewById(R.id.purchaseMessage)
    val subscribeButton: Button = root.findViewById(R.id.purchaseSubscribeButton)
    val progress: ProgressBar = root.findViewById(R.id.purchaseProgress)

    var handler: PurchaseSubscriptionHandler? = null
        set(value) {
            field = value
            subscribeButton.setOnClickListener { value?.onSubscribeClick() }
        }

    /**
     * While true the button is disabled, so taps are ignored. The default false reaches the views
     * only once assigned.
     */
    var loading = false
        set(value) {
            field = value
            progress.visibility = if (value) View.VISIBLE else View.GONE
            subscribeButton.isEnabled = !value
        }

    /**
     * Mirrors the string into the message view on each assignment. The empty default is never
     * written, so the layout's own text stays until then.
     */
    var message: String = ""
        set(value) {
            field = value
            messageText.text = value
        }

    /**
     * Overrides the button's layout label when assigned. The empty default leaves it untouched.
     */
    var buttonText: String = ""
        set(value) {
            field = value
            subscribeButton.text = value
        }
}
