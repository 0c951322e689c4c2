package com.cyvator.testing

import androidx.navigation.fragment.NavHostFragment
import com.cyvator.MainActivity
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.dagger.ApplicationComponent
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.stubserver.StandInServer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import com.therowhouse.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.URI

/**
 * The app's component on a fresh stand-in server (a free port on this machine), set as the
 * application's component. Call [stop] after the test.
 */
class TestBackend {
    val server = StandInServer()
    val component: ApplicationComponent

    init {
        server.start()
        val app = RuntimeEnvironment.getApplication() as CyvatorApplication
        component = ApplicationComponent(app, server.baseUrl, ImmediateSchedulers)
        app.appComponent = component
    }

    fun signIn(email: String = "alex@example.com", password: String = "rowing123") {
        component.authService.login(LoginRequest(email = email, password = password)).blockingGet()
    }

    fun stop() = server.stop()

    /** Runs [block] with the server down, then starts it again on the same port with the same data. */
    fun <T> offline(block: () -> T): T {
        val port = URI(server.baseUrl).port
        server.stop()
        try {
            return block()
        } finally {
            server.start(port)
        }
    }

    /** Runs all work at once on the calling thread, so a ViewModel's state is final after each event. */
    object ImmediateSchedulers : SchedulersProvider() {
        override fun scheduler(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
    }
}

/** Launches the app's MainActivity: the host of its screens. */
fun launchApp(): NavHostFragment =
    Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
