package com.cyvator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvator.testing.TestBackend
import com.cyvator.testing.launchApp
import com.therowhouse.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: plays the host's part (Robolectric stands in for a device), runs the app on
 * the stand-in server and prints what the screens show. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        val backend = TestBackend()
        val host = launchApp()
        fun show() {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = host.childFragmentManager.primaryNavigationFragment!!
            println("[${screen.javaClass.simpleName}] " + texts(screen.requireView()).joinToString(" | "))
        }
        println("[launched: ${host.navController.previousBackStackEntry?.destination?.displayName}]")
        show()
        host.requireActivity().findViewById<View>(R.id.continueButton).performClick()
        show()
        backend.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
