/*
 * Checks where the app goes at start: the splash's choice among onboarding, auth, home and error,
 * the milestone it hands on, the logout on a rejected session, the retry and continue actions of
 * the error and onboarding screens, and the offline banner. Most tests build ViewModels directly,
 * with immediate schedulers and a Connectivity whose state the test sets, and then read their
 * navigation actions. State carried from one ViewModel to the next lives in the component's
 * services, so the order of calls within a test matters. The other two tests launch MainActivity
 * under Robolectric and idle the main looper before checking views.
 */
package com.cyvator.start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.cyvator.MainActivity
import com.cyvator.api.util.ConnectivityChangesProvider
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.onboarding.OnboardingContract
import com.cyvator.core.splash.ErrorContainerContract
import com.cyvator.logic.AppEvent
import com.cyvator.logic.onboarding.OnboardingViewModel
import com.cyvator.logic.splash.ErrorContainerViewModel
import com.cyvator.logic.splash.SplashViewModel
import com.cyvator.onboarding.OnboardingFragment
import com.cyvator.stubserver.StandInServer
import com.cyvator.testing.TestBackend
import com.cyvator.testing.TestBackend.ImmediateSchedulers
import com.cyvator.testing.launchApp
import com.therowhouse.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val backend = TestBackend()
    private val component = backend.component

    @After
    fun tearDown() = backend.stop()

    /**
     * Reports the connected flag instead of the device state, and the test can change that flag
     * mid-test.
     */
    private class Connectivity(var connected: Boolean) : ConnectivityChangesProvider(RuntimeEnvironment.getApplication()) {
        override fun isConnected() = connected
    }

    /**
     * Builds a new SplashViewModel on each call and blocks for its first navigation action; the
     * cast throws if that action is not a Navigate.
     */
    private fun splashKey(connected: Boolean = true): NavigationAction.Navigate {
        val vm = SplashViewModel(ImmediateSchedulers, Connectivity(connected), component.authService,
            component.stringProvider, component.userService, component.milestoneProvider)
        return vm.getNavigationActionsObservable().blockingFirst() as NavigationAction.Navigate
    }

    @Test
    fun launchesToSplashThenOnboarding() {
        val host = launchApp()
        shadowOf(Looper.getMainLooper()).idle()

        // Onboarding is on top with splash directly under it, and the launch itself has marked
        // onboarding done.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is OnboardingFragment)
        assertEquals(R.id.splashFragment, host.navController.previousBackStackEntry?.destination?.id)
        assertTrue(component.userService.isOnboardingCompleted())
    }

    @Test
    fun splashGoesToAuthHomeOrErrorOnceOnboarded() {
        // The first visit returns onboarding and marks it done, so the same call next returns
        // auth; a disconnected check gives error, and a guest goes home.
        assertEquals("onboarding", splashKey().key)
        assertEquals("auth", splashKey().key)
        assertEquals("error", splashKey(connected = false).key)
        component.authService.setGuest(true)
        assertEquals("home", splashKey().key)
    }

    @Test
    fun splashHandsOnANewMilestoneAndLogsOutOnA403() {
        component.userService.setOnboardingCompleted(true)
        backend.signIn()
        assertEquals(NavigationAction.Navigate("home", null), splashKey())
        // The first visit records the first milestone; the next hands on the last one reached.
        val milestone = splashKey().payload as MilestoneUnlockedDto
        assertEquals(3, milestone.milestone.level)

        // A new server does not know the session: the refresh gets a 403 and the user is logged out.
        val port = backend.server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        backend.server.stop()
        // The fresh server has fresh data, with no record of the session.
        val fresh = StandInServer().apply { start(port) }
        try {
            assertEquals("auth", splashKey().key)
            assertFalse(component.authService.isLoggedIn())
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            fresh.stop()
        }
    }

    @Test
    fun errorScreenRetriesOnlyWhenConnectedAndOnboardingGoesOn() {
        val connectivity = Connectivity(false)
        val error = ErrorContainerViewModel(ImmediateSchedulers, connectivity, component.authService)
        val errorActions = error.getNavigationActionsObservable().test()
        val onboarding = OnboardingViewModel(ImmediateSchedulers, component.authService)
        val onboardingActions = onboarding.getNavigationActionsObservable().test()

        error.onViewEvent(ErrorContainerContract.ViewEvent.Retry)
        // While offline, a retry emits nothing.
        errorActions.assertNoValues()
        connectivity.connected = true
        error.onViewEvent(ErrorContainerContract.ViewEvent.Retry)
        onboarding.onViewEvent(OnboardingContract.ViewEvent.Continue)
        backend.signIn()
        error.onViewEvent(ErrorContainerContract.ViewEvent.Retry)
        onboarding.onViewEvent(OnboardingContract.ViewEvent.Continue)

        // Before sign-in both screens send the user to auth; after sign-in both send the user
        // home.
        errorActions.assertValues(NavigationAction.Navigate("auth"), NavigationAction.Navigate("home"))
        onboardingActions.assertValues(NavigationAction.Navigate("auth"), NavigationAction.Navigate("home"))
    }

    @Test
    fun mainActivityShowsOfflineOnlyWhileDisconnectedWithTheErrorScreenAllowed() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = activity.findViewById<View>(R.id.offlineBanner)
        val tabs = activity.findViewById<View>(R.id.scheduleTabs)
        // Sets the active network info and also calls every registered network callback, then
        // idles, so the activity sees the change whichever of the two it reads.
        fun setConnected(connected: Boolean) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
            val network = ShadowNetwork.newInstance(1)
            shadowOf(cm).networkCallbacks.forEach { if (connected) it.onAvailable(network) else it.onLost(network) }
            shadowOf(Looper.getMainLooper()).idle()
        }

        setConnected(false)
        assertEquals(View.VISIBLE, banner.visibility)
        setConnected(true)
        assertEquals(View.GONE, banner.visibility)

        // Signed in, the schedule tabs show and the error screen is not allowed: no banner offline.
        backend.signIn()
        component.communicationBusProvider.post(AppEvent.SignedOut)
        // The activity handles the posted event on the main looper, so idle runs that handling
        // before the tab check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tabs.visibility)
        setConnected(false)
        assertEquals(View.GONE, banner.visibility)
    }
}
