/*
 * Drives the purchase screens in a MainActivity run under Robolectric against a test server: the
 * package list, buying with a promo code, membership details and the terms page. Screens launches
 * the app, navigates to one destination and idles the main looper. Its click helper and this
 * class's item helpers then act on whatever fragment is primary in the nav host and read that
 * fragment's binding. Most tests sign a user in first, because the rows, the payment method and
 * whether a package can be paid online depend on who is signed in.
 */
package com.cyvator.purchase

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.cyvator.MainActivity
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.ResultEvent
import com.cyvator.testing.TestBackend
import com.cyvator.testing.launchApp
import com.therowhouse.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** MainActivity with [destination] opened on top of the start screens. */
internal class Screens(destination: Int, args: Bundle? = null) {
    /**
     * The launch runs in this property initializer, so it happens before the init block below
     * navigates.
     */
    val host = launchApp()
    val activity = host.requireActivity() as MainActivity

    init {
        host.navController.navigate(destination, args)
        idle()
    }

    /**
     * Read on each access, so after a navigation it gives the new fragment; the !! throws if no
     * fragment is primary.
     */
    val current: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!
    val destination: Int get() = host.navController.currentDestination!!.id

    /**
     * Runs the tasks queued on the main looper, so navigation and view updates posted there are
     * done before the caller asserts.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(view: View) {
        view.performClick()
        idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class PurchaseScreensTest {

    /**
     * Built per test instance, which JUnit creates for each test, so every test starts with a
     * fresh server and component.
     */
    private val backend = TestBackend()
    /**
     * Every Timber message logged during the test, whatever its priority; the guest test searches
     * it.
     */
    private val logs = mutableListOf<String>()

    @Before
    fun setUp() {
        // Set before any screen is launched, so the launch does not stop at onboarding.
        backend.component.userService.setOnboardingCompleted(true)
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        })
    }

    @After
    fun tearDown() {
        // Timber's trees are global, so without uprooting them a later test would still append to
        // this instance's list.
        Timber.uprootAll()
        backend.stop()
    }

    /**
     * Throws ClassCastException if the primary fragment is not a PackagesFragment; each row is
     * read as a TextView.
     */
    private val Screens.items get() = (current as PackagesFragment).binding.items.children.toList()
    private fun Screens.itemTexts() = items.map { (it as TextView).text.toString() }
    /**
     * Clicks the first row whose text matches and then idles through click; throws if no row
     * matches.
     */
    private fun Screens.clickItem(text: String) = click(items.first { (it as TextView).text == text })

    /**
     * Six rows in order: three packages, two offers, then the user's plan; only the intro package
     * carries the first-time mark.
     */
    @Test
    fun homePackagesHideHiddenOffersAndMarkFirstTimeOnes() {
        backend.signIn()
        val screens = Screens(R.id.packagesFragment)
        assertEquals("Row House Flatiron", (screens.current as PackagesFragment).binding.studioName.text.toString())
        // The referral offer's type is hidden for the brand; the retired package's offer has no package.
        assertEquals(listOf("Intro Offer - 3 Classes, $29.00 (first time)", "10 Class Pack, $199.00",
            "Unlimited Monthly, $179.00", "Offer: Try three classes", "Offer: Go unlimited", "Your plan: 10 Class Pack"),
            screens.itemTexts())
    }

    @Test
    fun anotherStudioLoadsThroughThePublicCallAndReloadsAfterAnAccountSwitch() {
        backend.signIn()
        val parkSlope = StudioDto("rh-parkslope", "Row House Park Slope", isPreSale = true)
        // The payload studio is loaded instead of the home studio; its list lacks the unlimited
        // package that the signed-in call returns for the same studio below.
        val screens = Screens(R.id.packagesFragment, bundleOf("payload" to parkSlope))
        assertEquals(listOf("Intro Offer - 3 Classes, $29.00 (first time)", "10 Class Pack, $199.00",
            "Offer: Try three classes", "Offer: Go unlimited"), screens.itemTexts())

        // Sam's home studio is Park Slope: the reload goes through the signed-in call, which has every package.
        backend.signIn("sam@example.com", "rowing456")
        // The account-switch event makes the open screen reload; idle lets the reload reach the
        // list before the check.
        backend.component.communicationBusProvider.post(ResultEvent.AccountSwitched)
        screens.idle()
        assertEquals(listOf("Intro Offer - 3 Classes, $29.00 (first time)", "10 Class Pack, $199.00",
            "Unlimited Monthly, $179.00", "Offer: Try three classes"), screens.itemTexts())
    }

    @Test
    fun aPackageNotPaidOnlineCallsTheStudioAndAGuestGoesToAuth() {
        backend.signIn("sam@example.com", "rowing456")
        val screens = Screens(R.id.packagesFragment)
        // This user's package cannot be paid online, so the click starts a dial intent instead of
        // opening the purchase screen.
        screens.clickItem("10 Class Pack, $199.00")
        // nextStartedActivity takes the intent the click recorded; it would be null if no activity
        // had been started.
        val dial = shadowOf(screens.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 718 555 0102", dial.dataString)

        backend.component.authService.setGuest(true)
        // Navigating again builds a new packages screen that reads the guest state.
        screens.host.navController.navigate(R.id.packagesFragment)
        screens.idle()
        screens.clickItem("10 Class Pack, $199.00")
        // "auth" opens the sign-in screen where the build has it; otherwise it is logged and ignored.
        val authShown = screens.destination != R.id.packagesFragment
        assertTrue(authShown || logs.any { it.contains("No screen for navigation key auth") })
        // Either way, the guest never reaches the purchase screen.
        assertTrue(screens.destination != R.id.purchaseFragment)
    }

    @Test
    fun purchaseAppliesPromoCodesBuysAndDismisses() {
        backend.signIn()
        val screens = Screens(R.id.packagesFragment)
        // For the default user this package is paid online, so the click opens PurchaseFragment
        // instead of dialing.
        screens.clickItem("10 Class Pack, $199.00")
        val purchase = (screens.current as PurchaseFragment).binding
        assertEquals("10 Class Pack", purchase.productName.text.toString())
        assertEquals("Total: $199.00", purchase.total.text.toString())
        assertEquals("Card ending in 4242, expires 12/30", purchase.paymentMethod.text.toString())

        purchase.promoCode.setText("ROW10")
        screens.click(purchase.applyPromo)
        // The accepted code takes 19.90 off the total, a tenth of 199.00.
        assertEquals("Total: $179.10", purchase.total.text.toString())
        purchase.promoCode.setText("NOPE")
        screens.click(purchase.applyPromo)
        assertEquals("Invalid promo code", purchase.promoError.text.toString())
        // After a rejected code, the field holds the last accepted code again.
        assertEquals("ROW10", purchase.promoCode.text.toString())

        screens.click(purchase.purchaseButton)
        assertEquals(R.id.packagesFragment, screens.destination)
        val bought = backend.component.packagesService.getPurchases().blockingGet().memberships
        // Two, counting the plan this user already had (its row is on the list) plus the one just
        // bought.
        assertEquals(2, bought.count { it.pkg.id == "pkg-10" })
    }

    @Test
    fun purchaseWithoutAPaymentSourceShowsTheBillingError() {
        backend.signIn("jo@example.com", "rowing789")
        // Opened directly, with the package id as payload; this user has no saved payment source.
        val screens = Screens(R.id.purchaseFragment, bundleOf("payload" to "pkg-10"))
        val purchase = (screens.current as PurchaseFragment).binding
        assertEquals("No payment method", purchase.paymentMethod.text.toString())
        screens.click(purchase.purchaseButton)
        assertEquals("Add a payment method before buying", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.purchaseFragment, screens.destination)
    }

    @Test
    fun membershipShowsTheDefaultPaymentSourceAndAnErrorWhenItCannotLoad() {
        backend.signIn()
        val screens = Screens(R.id.packagesFragment)
        screens.clickItem("Your plan: 10 Class Pack")
        val membership = (screens.current as MembershipDetailsFragment).binding
        assertEquals("10 Class Pack", membership.title.text.toString())
        assertEquals("Card ending in 4242, expires 12/30", membership.paymentMethod.text.toString())
        assertEquals("", membership.error.text.toString())

        // With the server down, a new navigation builds a fresh details screen whose load fails;
        // the old binding belongs to the previous fragment, hence the new lookup below.
        backend.server.stop()
        screens.host.navController.navigate(R.id.membershipDetailsFragment)
        screens.idle()
        val failed = (screens.current as MembershipDetailsFragment).binding
        assertEquals("No connection. Check your network and try again.", failed.error.text.toString())
    }

    @Test
    fun purchaseTermsLoadsItsUrlAndRetriesAfterAnError() {
        val url = "https://example.com/terms"
        // No sign-in is needed: the terms screen only uses the URL passed in its args.
        val screens = Screens(R.id.purchaseTermsFragment, PurchaseTermsFragmentArgs(url).toBundle())
        val terms = (screens.current as PurchaseTermsFragment).binding
        // The shadow records the last URL handed to loadUrl.
        val web = shadowOf(terms.webView)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals(View.VISIBLE, terms.progress.visibility)

        // The four-argument onReceivedError is deprecated in WebViewClient, hence the suppression.
        @Suppress("DEPRECATION")
        web.webViewClient.onReceivedError(terms.webView, -2, "offline", url)
        assertEquals(View.VISIBLE, terms.errorGroup.visibility)
        assertEquals(View.GONE, terms.progress.visibility)

        // Loading a blank page first means the next URL check passes only if retry loads the terms
        // URL again.
        terms.webView.loadUrl("about:blank")
        screens.click(terms.retryButton)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals(View.GONE, terms.errorGroup.visibility)
        assertEquals(View.VISIBLE, terms.progress.visibility)
        // Finishing the page hides the progress.
        web.webViewClient.onPageFinished(terms.webView, url)
        assertEquals(View.GONE, terms.progress.visibility)
    }
}
