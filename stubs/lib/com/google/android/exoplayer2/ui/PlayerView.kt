/*
 * Stand-in for ExoPlayer 2.x's PlayerView and PlayerControlView (see ../Player.kt): a frame holding the
 * layout's children, whose controller (the child with id exo_controller) shows on a tap and hides after
 * controllerShowTimeoutMs (0: stays) or on the next tap when controllerHideOnTouch.
 */
package com.google.android.exoplayer2.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer

open class PlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }
}

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * A plain field here, whereas the real setter binds the player to the view's surface and its
     * controller.
     */
    var player: SimpleExoPlayer? = null
    var controllerShowTimeoutMs = 5000
    var controllerHideOnTouch = true
    private var visibilityListener: PlayerControlView.VisibilityListener? = null
    private val hide = Runnable { setControllerShown(false) }

    var useController = true
        set(value) {
            field = value
            if (!value) setControllerShown(false)
        }

    fun setControllerVisibilityListener(listener: PlayerControlView.VisibilityListener?) {
        visibilityListener = listener
    }

    private val controller: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is PlayerControlView }

    fun showController() = setControllerShown(true)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        setControllerShown(controller?.visibility != View.VISIBLE || !controllerHideOnTouch)
        return true
    }

    private fun setControllerShown(shown: Boolean) {
        val view = controller ?: return
        removeCallbacks(hide)
        val visibility = if (shown && useController) View.VISIBLE else View.GONE
        if (view.visibility != visibility) {
            view.visibility = visibility
            visibilityListener?.onVisibilityChange(visibility)
        }
        if (visibility == View.VISIBLE && controllerShowTimeoutMs > 0) postDelayed(hide, controllerShowTimeoutMs.toLong())
    }
}
