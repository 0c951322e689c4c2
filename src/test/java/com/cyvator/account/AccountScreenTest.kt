package com.cyvator.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.MainActivity
import com.cyvator.testing.TestBackend
import com.cyvator.testing.launchApp
import com.therowhouse.R
import org.junit.After
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.io.Serializable

/** Runs the app on the stand-in server and opens the account screens on its navigation graph. */
abstract class AccountScreenTest {

    protected val backend = TestBackend()
    protected val component = backend.component
    private var started: MainActivity? = null
    protected val activity: MainActivity get() = started ?: start()

    /** What the app logged, to see keys that name no screen of the build. */
    protected val log = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            log += message
        }
    }

    init {
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        backend.stop()
    }

    protected val navController get() =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    protected val destination get() = navController.currentDestination?.id

    /** Launches the app (the splash then stays, or goes to a screen the build lacks). */
    protected fun start(): MainActivity {
        component.userService.setOnboardingCompleted(true)
        return (launchApp().requireActivity() as MainActivity).also { started = it }
    }

    protected fun open(destination: Int, payload: Serializable? = null) {
        navController.navigate(destination, bundleOf("payload" to payload))
        idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <V : View> view(id: Int): V = activity.findViewById(id)

    protected fun text(id: Int) = view<TextView>(id).text.toString()

    protected fun click(id: Int) = click(view<View>(id))

    protected fun click(view: View) {
        view.performClick()
        idle()
    }

    /** The texts of the views inside [id], in order. */
    protected fun texts(id: Int): List<String> = texts(view<View>(id))

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view inside [id] showing [text]. */
    protected fun find(id: Int, text: String): TextView = find(view<View>(id), text)!!

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
