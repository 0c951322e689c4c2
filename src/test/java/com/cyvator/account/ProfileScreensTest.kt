/*
 * Robolectric tests of the profile, favorites, studio switch and logout screens, each driven
 * through AccountScreenTest's helpers on the test backend. Assertions read data back through
 * component services, such as serverProfile's profile fetch, so they check what the server saved
 * and not only what the screen shows. Failures come from backend.offline or from inputs the server
 * rejects. Each test then checks that the screen keeps the user's edit or list.
 */
package com.cyvator.account

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.cyvator.core.studio.StudioDto
import com.therowhouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest : AccountScreenTest() {

    /**
     * Blocks for the first emission of getUserProfile(true) and is called after each save to
     * compare against the server's copy.
     */
    private fun serverProfile() = component.userService.getUserProfile(true).blockingFirst()

    @Test
    fun profileLoadsSavesTracksVisibilityAndKeepsAFailedEdit() {
        backend.signIn()
        open(R.id.editProfileFragment)
        assertEquals("Alex", text(R.id.firstName))
        assertEquals("alex@example.com", text(R.id.email))
        assertTrue(view<CheckBox>(R.id.isPublic).isChecked)

        view<EditText>(R.id.lastName).setText("Stone")
        // Unchecking isPublic must save the profile as private and log a VisibilityChanged event
        // with isPrivate=true.
        click(R.id.isPublic)
        val toasts = ShadowToast.shownToastCount()
        click(R.id.saveButton)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("Stone", serverProfile().lastName)
        assertFalse(serverProfile().isPublic)
        assertTrue(log.any { "VisibilityChanged(isPrivate=true)" in it })

        // Taking another account's email fails: the server's message is toasted, the field keeps
        // the typed value and the server's email stays.
        view<EditText>(R.id.email).setText("sam@example.com")
        click(R.id.saveButton)
        assertEquals("sam@example.com is already registered", ShadowToast.getTextOfLatestToast())
        assertEquals("sam@example.com", text(R.id.email))
        assertEquals("alex@example.com", serverProfile().email)
    }

    @Test
    fun favoritesShowTheThreeListsAndGoOnlyOnceTheServerAgrees() {
        backend.signIn()
        open(R.id.manageFavoritesFragment)
        assertEquals(
            listOf("Instructors", "Anna Reyes", "Remove", "Class categories", "Row", "Remove", "Studios", "Row House Flatiron", "Remove"),
            texts(R.id.favorites)
        )
        // The second child of each favorite row is its Remove button.
        fun remove() = click((find(R.id.favorites, "Anna Reyes").parent as ViewGroup).getChildAt(1))

        // Offline, the removal fails with a network toast and the row stays; online it goes, and
        // the server's instructor list is then empty.
        backend.offline { remove() }
        assertEquals(activity.getString(R.string.error_network), ShadowToast.getTextOfLatestToast())
        assertTrue("Anna Reyes" in texts(R.id.favorites))

        remove()
        assertFalse("Anna Reyes" in texts(R.id.favorites))
        assertEquals(emptyList<Any>(), component.userService.getFavorites("INSTRUCTOR").blockingGet())
    }

    @Test
    fun studioSwitchListsTheOtherStudiosSignsInWithAStoredTokenAndRetriesTheFailedStep() {
        backend.signIn()
        start()
        // The first load fails offline, and the retry loads the current studio and lists only the
        // other studios.
        backend.offline { open(R.id.accountSwitchFragment) }
        assertEquals("Your studios could not be loaded.", text(R.id.errorText))
        click(R.id.retryButton)
        assertEquals("Signed in at Row House Flatiron", text(R.id.studioName))
        assertEquals(listOf("CycleBar SoHo"), texts(R.id.studios))

        // No token stored for the studio: sign-up there.
        click(find(R.id.studios, "CycleBar SoHo"))
        assertEquals(R.id.registerFragment, destination)
        // The chosen studio travels to registration as a StudioDto payload.
        assertEquals("cb-soho", (navController.currentBackStackEntry!!.arguments!!.getSerializable("payload") as StudioDto).id)
        navController.popBackStack()
        idle()

        val tokens = component.preferenceStore
        // A token stored under the user-1/cb-soho key makes the next click switch studios instead
        // of opening sign-up.
        tokens.studioTokens = tokens.studioTokens + ("user-1/cb-soho" to tokens.session!!.token)
        val before = tokens.studioTokens["user-1/cb-soho"]
        backend.offline { click(find(R.id.studios, "CycleBar SoHo")) }
        assertEquals("The studio could not be switched.", text(R.id.errorText))
        click(R.id.retryButton)
        // A successful retry replaces the stored token and leaves the switch screen.
        assertNotEquals(before, tokens.studioTokens["user-1/cb-soho"])
        assertNotEquals(R.id.accountSwitchFragment, destination)

        // The app is now at the new studio, and switches back the same way.
        open(R.id.accountSwitchFragment)
        assertEquals("Signed in at CycleBar SoHo", text(R.id.studioName))
        assertEquals(listOf("Row House Flatiron"), texts(R.id.studios))
        click(find(R.id.studios, "Row House Flatiron"))
        open(R.id.accountSwitchFragment)
        assertEquals("Signed in at Row House Flatiron", text(R.id.studioName))
    }

    @Test
    fun logoutSignsOutThenNavigates() {
        backend.signIn()
        open(R.id.logoutFragment)
        click(R.id.logoutButton)
        // Logout clears the session first, then logs the navigation key login.
        assertFalse(component.authService.isLoggedIn())
        assertTrue(log.any { it.endsWith("navigation key login") })
    }
}
