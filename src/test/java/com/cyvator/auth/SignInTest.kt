/*
 * Robolectric tests of the sign-in flow: the email check, its routing, registration, the waiver
 * and password reset. Each test launches the app itself through open, which navigates a
 * NavHostFragment to a destination with optional arguments. The extension helpers act on whichever
 * fragment is the primary navigation fragment at that moment, so they follow the flow from screen
 * to screen. One test drives EmailCheckViewModel directly with immediate schedulers to read the
 * navigation keys it emits. Failures come from backend refusals or from backend.offline.
 */
package com.cyvator.auth

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.api.entities.Studio
import com.cyvator.api.meta.Brand
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.EmailCheckContract.ViewEvent
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationForm
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.tracking.EventTracker
import com.cyvator.logic.auth.EmailCheckViewModel
import com.cyvator.testing.TestBackend
import com.cyvator.testing.TestBackend.ImmediateSchedulers
import com.cyvator.testing.launchApp
import com.therowhouse.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val backend = TestBackend()
    private val component = backend.component
    private val flatiron = StudioDto("rh-flatiron", "Row House Flatiron")
    /**
     * The waiver text the backend serves, checked both after registration and when the waiver
     * opens directly.
     */
    private val riskText = "I take part at my own risk and confirm I am fit to row."

    @After
    fun tearDown() = backend.stop()

    /** Starts the app (splash, then onboarding or the email check) and opens [destination]. */
    private fun open(destination: Int, args: Bundle? = null): NavHostFragment {
        val host = launchApp()
        host.navController.navigate(destination, args)
        idle()
        return host
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Resolved on each use, so after a click it is the screen the app navigated to.
     */
    private val NavHostFragment.screen: Fragment get() = childFragmentManager.primaryNavigationFragment!!
    /**
     * Clicks, then idles the main looper so posted work and navigation finish before the next
     * assertion.
     */
    private fun NavHostFragment.click(id: Int) = screen.requireView().findViewById<View>(id).performClick().also { idle() }
    private fun NavHostFragment.type(id: Int, text: String) = screen.requireView().findViewById<EditText>(id).setText(text)
    private fun NavHostFragment.text(id: Int) = screen.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun emailCheckGoesToRegisterWithTheEmailOrShowsTheServerError() {
        // Onboarding is marked completed so the launch does not rest on onboarding.
        component.userService.setOnboardingCompleted(true)
        val host = open(R.id.emailCheckFragment)
        host.type(R.id.emailInput, "nobody")
        host.click(R.id.submitButton)
        // The server's error appears as a toast, and the screen stays.
        assertEquals("No user with id nobody", ShadowToast.getTextOfLatestToast())

        host.type(R.id.emailInput, "new@example.com")
        host.click(R.id.submitButton)
        // The typed email is carried into the register form.
        assertTrue(host.screen is RegisterFragment)
        assertEquals("new@example.com", host.text(R.id.emailInput))
    }

    @Test
    fun emailCheckSendsKnownEmailsToLoginAndTheRestToStudioSelection() {
        // Builds a fresh view model for each call, feeds it one event and returns the first
        // navigation action it emits.
        fun key(brand: Brand, event: ViewEvent): NavigationAction.Navigate {
            val vm = EmailCheckViewModel(ImmediateSchedulers, EventTracker(), component.studiosService, brand,
                ErrorHandler(component.stringProvider))
            vm.onViewEvent(event)
            return vm.getNavigationActionsObservable().blockingFirst() as NavigationAction.Navigate
        }
        // A known email under the app's brand goes to login, with that account's studios as the
        // payload in order.
        val login = key(component.brand, ViewEvent.Submit("alex@example.com"))
        assertEquals("login", login.key)
        assertEquals(listOf("rh-flatiron", "cb-soho"), (login.payload as List<*>).map { (it as Studio).id })
        // The new email under another brand goes to studio selection carrying the email, and Skip
        // goes there with no payload.
        assertEquals(NavigationAction.Navigate("studio_selection", "new@example.com"),
            key(Brand.STRETCHLAB, ViewEvent.Submit("new@example.com")))
        assertEquals(NavigationAction.Navigate("studio_selection", null), key(component.brand, ViewEvent.Skip))
    }

    @Test
    fun registerChecksTheFieldsTracksAndGoesToTheWaiver() {
        val host = open(R.id.registerFragment, bundleOf("payload" to flatiron))
        host.type(R.id.emailInput, "new@example.com")
        host.type(R.id.passwordInput, "secret123")
        host.type(R.id.firstNameInput, "Ann")
        // With the last name left empty, the field shows the Required error and the screen stays.
        host.click(R.id.submitButton)
        assertEquals("Required", host.screen.requireView().findViewById<EditText>(R.id.lastNameInput).error)
        assertTrue(host.screen is RegisterFragment)

        host.type(R.id.lastNameInput, "Lee")
        host.click(R.id.submitButton)
        // A Submitted event with the email is logged under the EventTracker tag before the waiver
        // opens.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").any { "Submitted" in it.msg && "new@example.com" in it.msg })
        assertTrue(host.screen is WaiverFragment)
        assertEquals(riskText, host.text(R.id.waiverText))
    }

    @Test
    fun waiverRegistersTheUserAndGoesBackToWhereSignInStarted() {
        val form = RegistrationForm("new@example.com", "secret123", "Ann", "Lee")
        // Onboarding is not marked completed, so the app launched onto onboarding, and PREVIOUS
        // returns there once registration succeeds.
        val params = NavigationParams(destination = AuthFlowDestination.PREVIOUS)
        val host = open(R.id.waiverFragment, bundleOf("payload" to form, "studio" to flatiron, "params" to params))
        assertEquals(riskText, host.text(R.id.waiverText))

        host.click(R.id.agreeButton)
        assertTrue(component.authService.isLoggedIn())
        assertEquals("new@example.com", component.authService.currentUser.email)
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun waiverRetriesAFailedLoadAndShowsAFailedRegistration() {
        val form = RegistrationForm("alex@example.com", "secret123", "Alex", "Doe")
        // Opened offline, the waiver's text fetch fails with the network error and a visible
        // retry; the retry outside the block loads the text.
        val host = backend.offline {
            open(R.id.waiverFragment, bundleOf("payload" to form, "studio" to flatiron)).also { host ->
                assertEquals(component.stringProvider.getString(R.string.error_network), host.text(R.id.errorText))
                assertEquals(View.VISIBLE, host.screen.requireView().findViewById<Button>(R.id.retryButton).visibility)
            }
        }
        host.click(R.id.retryButton)
        assertEquals(riskText, host.text(R.id.waiverText))
        host.click(R.id.agreeButton)
        // The email belongs to an existing account, so registration fails with a toast and the
        // waiver stays.
        assertEquals("alex@example.com is already registered", ShadowToast.getTextOfLatestToast())
        assertTrue(host.screen is WaiverFragment)
    }

    @Test
    fun passwordResetShowsLoadingThenSuccessOrTheServerMessage() {
        val host = open(R.id.passwordResetFragment, bundleOf("payload" to "sam@example.com"))
        // Subscribed before the submit, so the recorded states run not loading, loading, then not
        // loading.
        val states = (host.screen as PasswordResetFragment).fragmentViewModel.getViewStateObservable().test()
        host.type(R.id.passwordInput, "newpass123")
        host.click(R.id.submitButton)
        assertEquals(listOf(false, true, false), states.values().map { it.isLoading })
        assertEquals("Your password has been reset", host.text(R.id.messageText))
        // Signing in with the new password proves the reset reached the server.
        backend.signIn("sam@example.com", "newpass123")

        // An unknown email gets the server's message in the same text view.
        host.type(R.id.emailInput, "nobody@example.com")
        host.click(R.id.submitButton)
        assertEquals("No account with the email nobody@example.com", host.text(R.id.messageText))
    }
}
