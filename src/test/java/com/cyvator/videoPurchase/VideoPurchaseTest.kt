/*
 * Robolectric tests that drive the video details, player, upsell and subscription-purchase screens
 * through the app's own navigation against a TestBackend, and assert on view text, destinations
 * and service state. Each test signs in or sets guest mode, opens a destination with a
 * serializable payload through open, then acts through click. Both helpers idle the main looper,
 * so posted work such as loads, navigation and billing answers has run before the next assertion.
 * The stub BillingClient answers purchases unpaid, and only the last test installs PaidBilling to
 * get a paid answer. The backend is stopped after every test.
 */
package com.cyvator.videoPurchase

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.video.entities.SubscriptionState
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.testing.TestBackend
import com.cyvator.testing.launchApp
import com.cyvator.video.VideoPlayerFragment
import com.google.gson.JsonParser
import com.therowhouse.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPurchaseTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh backend, which
     * tearDown stops.
     */
    private val backend = TestBackend()
    private val component = backend.component
    /**
     * Set by open, and read by playFrom and the tests for the current destination, so open must
     * run before any of them.
     */
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs the tasks that are due now on the main looper. Without it, posted view updates,
     * navigation and billing callbacks would not have happened by the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(destination: Int, payload: Serializable): Fragment {
        // Set before launchApp so that the app starts as a user who has finished onboarding.
        component.userService.setOnboardingCompleted(true)
        host = launchApp()
        idle()
        // Every screen receives its argument under the key payload. Here that is a video id
        // string, a VideoDto or a plan id.
        host.navController.navigate(destination, Bundle().apply { putSerializable("payload", payload) })
        idle()
        // This is the fragment now shown by the NavHostFragment, and the !! fails the test if
        // navigation left none.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Throws if the fragment has no view or its layout lacks the id.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Signs in as the given user, taps play on the details of vid-101 and returns where navigation
     * ended, so a caller can tell the player from the upsell.
     */
    private fun playFrom(email: String, password: String): Int {
        backend.signIn(email, password)
        open(R.id.videoDetailsFragment, "vid-101").click(R.id.playButton)
        return host.navController.currentDestination!!.id
    }

    @Test
    fun detailsLoadsAVideoAndTogglesItsBookmark() {
        backend.signIn()
        val details = open(R.id.videoDetailsFragment, "vid-101")
        assertEquals("Power Session 1", details.text(R.id.videoTitle))
        // vid-101 starts bookmarked for the default signed-in user, so the click below must remove
        // the bookmark, both on the button and in zypeService.
        assertEquals("Bookmarked", details.text(R.id.bookmarkButton))

        details.click(R.id.bookmarkButton)
        assertEquals("Bookmark", details.text(R.id.bookmarkButton))
        assertEquals(false, component.zypeService.isBookmarked("vid-101").blockingGet())
    }

    @Test
    fun detailsShowsItsLoadErrorWithRetryUntilTheVideoLoads() {
        // Only the first load runs inside backend.offline, so it fails. The retry below runs
        // outside that block and succeeds.
        val details = backend.offline { open(R.id.videoDetailsFragment, "vid-101") }
        assertEquals("No connection. Check your network and try again.", details.text(R.id.errorText))
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.retryButton).visibility)

        details.click(R.id.retryButton)
        assertEquals("Power Session 1", details.text(R.id.videoTitle))
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.retryButton).visibility)
    }

    @Test
    fun detailsPlaysForSubscribersByCountryOrIncludedPlanElseUpsells() {
        // Each call signs in again and relaunches the app through open, so the three users do not
        // affect each other. Only the third lands on the upsell.
        assertEquals(R.id.videoPlayerFragment, playFrom("alex@example.com", "rowing123"))
        assertEquals(R.id.videoPlayerFragment, playFrom("sam@example.com", "rowing456"))
        assertEquals(R.id.upsellFragment, playFrom("jo@example.com", "rowing789"))
    }

    @Test
    fun detailsSendsAGuestToAuth() {
        component.authService.setGuest(true)
        open(R.id.videoDetailsFragment, "vid-101").click(R.id.playButton)
        assertEquals(R.id.emailCheckFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun playerLoadsOnceReportsStatesSavesPositionAndKeepsLiveControls() {
        backend.signIn()
        // The stub player fetches the stream on its own thread and posts the result to the main
        // looper. This helper therefore waits for loading in real time, at most 100 rounds of 100
        // ms (10 s), and idles in each round so that the posted result can run.
        fun play(): VideoPlayerFragment {
            val player = open(R.id.videoPlayerFragment, VideoDto("vid-101", "Power Session 1")) as VideoPlayerFragment
            repeat(100) { if (player.fragmentViewModel.currentState.isLoading) { Thread.sleep(100); idle() } }
            // A null status together with isLoading false means the load finished without an
            // error.
            assertEquals(null to false, player.fragmentViewModel.currentState.let { it.status to it.isLoading })
            return player
        }
        // These are the player's saved positions, keyed by video id. The -1 default below means no
        // entry was saved.
        val positions = CyvatorApplication.instance.getSharedPreferences("video_positions", 0)
        val player = play()
        // The backend counts fetches of the stream. Each play() must cause exactly one, so the
        // count is 1 here and 2 after the second play.
        assertEquals(1, streamLoads("vid-101"))
        // Advancing the paused looper by 5 s also advances Robolectric's SystemClock, so the stub
        // player's position reads 5000 ms, which onPause must store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        player.onPause()
        assertEquals(5000L, positions.getLong("vid-101", -1))

        val again = play()
        assertEquals(2, streamLoads("vid-101"))
        // After 1300 s of clock time, the stored position must be 0 rather than the elapsed time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1300))
        again.onPause()
        assertEquals(0L, positions.getLong("vid-101", -1))

        val live = open(R.id.videoPlayerFragment, VideoDto("vid-101", "Live", isLive = true)) as VideoPlayerFragment
        // For a live video the controls must stay up. In the stub PlayerView, the second tap would
        // hide them and 10 s is past its default 5000 ms timeout, yet exo_controller must still be
        // visible.
        live.requireView().findViewById<View>(R.id.playerView).performClick()
        live.requireView().findViewById<View>(R.id.playerView).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(View.VISIBLE, live.requireView().findViewById<View>(R.id.exo_controller).visibility)
        assertEquals(false, live.fragmentViewModel.currentState.isControlsHidden)
    }

    /**
     * Reads the backend's JSON for the video straight over HTTP, bypassing the app, and returns
     * response.streamLoads, or 0 when that field is absent.
     */
    private fun streamLoads(videoId: String): Int =
        JsonParser().parse(URL("${backend.server.baseUrl}zype/videos/$videoId").readText())
            .asJsonObject["response"].asJsonObject["streamLoads"]?.asInt ?: 0

    @Test
    fun upsellReachedFromDetailsOrTheBannerAsksTheStoreForEitherPlanAndIsAnsweredUnpaid() {
        backend.signIn("kim@example.com", "rowing000")
        // Checks both plan prices on the upsell, taps one plan and expects the stub store's unpaid
        // answer to show the not-completed toast and leave the subscription Inactive.
        // ShadowToast.reset drops the toast of any earlier call, so the latest toast belongs to
        // this tap.
        fun buy(upsell: Fragment, button: Int) {
            assertEquals(R.id.upsellFragment, host.navController.currentDestination!!.id)
            assertEquals("Row House only: 19.99 a month", upsell.text(R.id.subscribeBrandOnlyButton))
            assertEquals("All brands: 29.99 a month", upsell.text(R.id.subscribeAllBrandButton))
            ShadowToast.reset()
            upsell.click(button)
            assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast())
            assertEquals(SubscriptionState.Inactive, component.zypeService.getSubscriptionState().blockingGet())
        }
        open(R.id.videoDetailsFragment, "vid-101").click(R.id.playButton)
        buy(host.childFragmentManager.primaryNavigationFragment!!, R.id.subscribeBrandOnlyButton)

        // This is the second route to the upsell, through the videos list banner, and it buys the
        // other plan.
        host.navController.navigate(R.id.videosFragment)
        idle()
        host.childFragmentManager.primaryNavigationFragment!!.click(R.id.bannerButton)
        buy(host.childFragmentManager.primaryNavigationFragment!!, R.id.subscribeAllBrandButton)
    }

    @Test
    fun subscriptionShowsTrialAndNoTrialTextsAndIsAnsweredUnpaid() {
        backend.signIn("jo@example.com", "rowing789")
        val annual = open(R.id.purchaseSubscriptionFragment, "plan-annual")
        assertEquals("Subscribe to watch every class.", annual.text(R.id.purchaseMessage))
        assertEquals("Subscribe", annual.text(R.id.purchaseSubscribeButton))

        val monthly = open(R.id.purchaseSubscriptionFragment, "plan-monthly")
        assertEquals("Try Row House Monthly free, then 19.99 a month.", monthly.text(R.id.purchaseMessage))
        assertEquals("Start Row House Monthly free trial", monthly.text(R.id.purchaseSubscribeButton))
        monthly.click(R.id.purchaseSubscribeButton)
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(shadows = [PaidBilling::class], instrumentedPackages = ["com.android.billingclient"])
    fun aPaidPurchaseSendsTheReceiptAndTheSubscriptionBecomesActive() {
        backend.signIn("jo@example.com", "rowing789")
        open(R.id.purchaseSubscriptionFragment, "plan-annual").click(R.id.purchaseSubscribeButton)

        // The cast fails the test unless the purchase made the subscription Active.
        val state = component.zypeService.getSubscriptionState().blockingGet() as SubscriptionState.Active
        assertEquals("plan-annual", state.plan.id)
        assertEquals("Your subscription to Row House Annual is active.", ShadowToast.getTextOfLatestToast())
        // Once the subscription is active, the purchase screen must have navigated away.
        assertTrue(host.navController.currentDestination?.id != R.id.purchaseSubscriptionFragment)
    }
}
