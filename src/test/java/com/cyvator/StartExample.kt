package com.cyvator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.testing.TestBackend
import com.therowhouse.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        fun show() {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = host.childFragmentManager.primaryNavigationFragment!!
            println("[${screen.javaClass.simpleName}] " + texts(screen.requireView()).joinToString(" | "))
        }
        println("[launched: ${host.navController.previousBackStackEntry?.destination?.displayName}]")
        show()
        activity.findViewById<View>(R.id.continueButton).performClick()
        show()
        backend.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
