/*
 * Drives the booking screens of the launched app under Robolectric, against a TestBackend whose
 * component exposes the same services the screens use. Each test signs in when it needs a user,
 * navigates with its argument under the "payload" key, clicks views and drains the main looper
 * before asserting. It then checks three things: the shown text, the nav controller's current
 * destination, and the backend state read back synchronously. Timber messages are captured so that
 * assertWentTo can accept either a real destination or the logged "No screen" message. After each
 * test the backend is stopped and every Timber tree is removed.
 */
package com.cyvator.booking

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvator.MainActivity
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.classes.entities.ClassDetailMapper
import com.cyvator.core.dagger.accountDestinations
import com.cyvator.core.dagger.authDestinations
import com.cyvator.core.dagger.billingDestinations
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.ResultEvent
import com.cyvator.testing.TestBackend
import com.cyvator.testing.launchApp
import com.therowhouse.R
import org.junit.After
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class BookingScreensTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own backend and
     * component.
     */
    private val backend = TestBackend()
    private val component = backend.component
    /**
     * Every Timber message logged during the test is appended here; assertWentTo searches it from
     * the end.
     */
    private val logs = mutableListOf<String>()
    /**
     * Lazy, so the app launches on first use inside a test body, after setUp has marked onboarding
     * completed and planted the capturing tree.
     */
    private val host by lazy { launchApp() }
    /**
     * These are getters, not stored values, so every access reads the current host, activity and
     * nav controller.
     */
    private val activity get() = host.requireActivity() as MainActivity
    private val nav get() = host.navController
    /**
     * Re-resolved on each access, so after a navigation it returns the newly shown fragment's root
     * view; the !! throws if no primary navigation fragment is set.
     */
    private val view: View get() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    @Before
    fun setUp() {
        component.userService.setOnboardingCompleted(true)
        // Timber's planted trees are global, which is why tearDown uproots them all; otherwise the
        // trees would pile up across tests.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logs += message
            }
        })
    }

    @After
    fun tearDown() {
        // The tree is removed before the backend stops, so messages logged during shutdown are not
        // collected.
        Timber.uprootAll()
        backend.stop()
    }

    /**
     * Runs every task queued on the main looper, so posted UI and subscription work finishes
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(destination: Int, payload: Serializable?, args: Bundle = Bundle()) {
        // Evaluated only for its side effects: it forces the lazy launch and casts the activity,
        // which throws if it is not a MainActivity.
        activity
        // apply mutates the given Bundle. A null payload is still stored under the key, as in the
        // schedule and filter opens.
        nav.navigate(destination, args.apply { putSerializable("payload", payload) })
        idle()
    }

    /**
     * Returns performClick's result, but only after the looper has been idled, so the click's
     * effects are visible to the caller.
     */
    private fun click(id: Int) = view.findViewById<View>(id).performClick().also { idle() }
    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun checked(id: Int) = view.findViewById<CheckBox>(id).isChecked
    /**
     * Seats are found by a tag equal to the seat id, inside the seats container only.
     */
    private fun seat(id: String) = view.findViewById<LinearLayout>(R.id.seats).findViewWithTag<Button>(id)
    /**
     * Reads every child of the days list in order, day headers and class rows alike; each child is
     * cast to TextView, so any other view type throws.
     */
    private fun rows() = view.findViewById<LinearLayout>(R.id.days).let { l -> (0 until l.childCount).map { (l.getChildAt(it) as TextView).text.toString() } }
    private fun studioFavorites() = component.studiosService.getFavoriteIds().blockingGet()
    /**
     * A blocking read of the backend's booking state; the studio defaults to rh-flatiron, which is
     * the studio of most seeded classes used here.
     */
    private fun state(entry: String, studio: String = "rh-flatiron") = component.bookingService.getBookingState(studio, entry).blockingGet()

    /** The key went to its screen, or was logged as one the build lacks. */
    private fun assertWentTo(key: String) {
        // On a duplicate key, map + keeps the later map's value. When the key is absent, logs.last
        // throws NoSuchElementException if no "No screen" message was logged at all.
        val destination = (authDestinations + accountDestinations + billingDestinations)[key]
        if (destination != null) assertEquals(destination, nav.currentDestination?.id)
        else assertEquals("No screen for navigation key $key", logs.last { it.startsWith("No screen") })
    }

    /**
     * Builds the layout argument from the backend's own state for the entry, so seats match the
     * room; the !! throws if the entry has no details or no room.
     */
    private fun layoutOf(entry: String, bookingId: String? = null, waitlisted: Boolean = false) = state(entry).let {
        SpotSelectionDto(ClassDetailMapper.toClassDetailDto(it.scheduleEntryDetails!!.scheduleEntry), it.room!!,
            bookingId = bookingId, isWaitlisted = waitlisted)
    }

    @Test
    fun scheduleGroupsActiveBookingsByDayRefreshesFollowsUpdatesAndOpensAClass() {
        backend.signIn()
        // The first BookingRequest argument is false here, and true for the waitlist test below;
        // this books cls-7 in seat R1.
        val added = component.bookingService.createBooking("rh-flatiron", "cls-7", BookingRequest(false, "R1")).blockingGet()
        open(R.id.scheduleFragment, null)
        // The past class (cls-6) is left out; one day header above each day's classes.
        val rows = rows()
        // Four rows: two day headers and two classes, so the class texts sit at indices 1 and 3.
        assertEquals(4, rows.size)
        assertTrue(rows[1].endsWith("Row 45 · Row House Flatiron") && rows[3].endsWith("Row Endurance 60 · Row House Flatiron"))
        // Nothing is booked today, the day selected first; a tap on a day's header selects that day.
        assertEquals("No classes booked on " + LocalDate.now().toString("EEEE, MMM d"), text(R.id.status))
        // Child 0 is the first day header.
        view.findViewById<LinearLayout>(R.id.days).getChildAt(0).performClick()
        idle()
        assertEquals("Your classes", text(R.id.status))
        assertEquals(View.GONE, view.findViewById<View>(R.id.actionButton).visibility)

        // The booking is made through the service, not the screen, so it appears only after the
        // refresh. The rows grow from 4 to 6, a new header plus its class.
        component.bookingService.createBooking("rh-flatiron", "cls-2", BookingRequest(false, "R5")).blockingGet()
        click(R.id.refreshButton)
        assertEquals(6, rows().size)

        // Bus events alter the list without a refresh: removing the cls-7 booking drops its row,
        // and the update event puts it back as the last row.
        component.communicationBusProvider.post(ResultEvent.RemoveSessionBooking(added))
        idle()
        assertFalse(rows().any { "Endurance" in it })
        component.communicationBusProvider.post(ResultEvent.BookingUpdate(added))
        idle()
        assertTrue(rows().last().contains("Row Endurance 60"))

        // Child 1 is the first class row, Row 45; tapping a class row opens its detail.
        view.findViewById<LinearLayout>(R.id.days).getChildAt(1).performClick()
        idle()
        assertEquals(R.id.classDetailFragment, nav.currentDestination?.id)
        assertTrue(text(R.id.className).startsWith("Row 45"))
        assertEquals("You are booked", text(R.id.footer))
    }

    @Test
    fun classDetailTogglesFavouritesWithRollbackAndOpensTheLayoutOnce() {
        backend.signIn()
        // With this Pair payload the detail screen goes straight on to the layout, with the booked
        // seat marked.
        open(R.id.classDetailFragment, Pair("cls-1", true))
        // Booked in R2: the layout opens with that seat.
        assertEquals(R.id.spotSelectionFragment, nav.currentDestination?.id)
        assertEquals("Rower 2 ✓", seat("R2").text.toString())
        // Popping the layout uncovers the detail screen beneath it, which the following asserts
        // inspect.
        nav.popBackStack()
        idle()
        assertEquals(R.id.classDetailFragment, nav.currentDestination?.id)
        assertEquals("You are booked", text(R.id.footer))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.spotButton).visibility)
        assertTrue(checked(R.id.studioFavorite) && checked(R.id.instructorFavorite))

        // Unchecking the studio favourite is persisted: the backend's favourite ids no longer
        // include the studio.
        click(R.id.studioFavorite)
        assertFalse(checked(R.id.studioFavorite))
        assertFalse("rh-flatiron" in studioFavorites())

        // With the server down the instructor toggle's request fails, so the box returns to
        // checked and an error toast appears.
        backend.server.stop()
        click(R.id.instructorFavorite)
        assertTrue(checked(R.id.instructorFavorite))
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun classDetailSendsAGuestToAuth() {
        component.authService.setGuest(true)
        // Here the payload is the mapped detail object instead of an entry id.
        open(R.id.classDetailFragment, ClassDetailMapper.toClassDetailDto(state("cls-7").scheduleEntryDetails!!.scheduleEntry))
        assertEquals("Row Endurance 60", text(R.id.className).substringBefore(" ·"))
        click(R.id.bookButton)
        assertWentTo("auth")
    }

    @Test
    fun spotSelectionBooksANewSeatThenRebooksAndReturnsToTheClass() {
        backend.signIn()
        open(R.id.classDetailFragment, "cls-7")
        assertEquals("Open for booking", text(R.id.footer))
        // Opened on top of the detail screen, so a successful booking returns there.
        open(R.id.spotSelectionFragment, layoutOf("cls-7"))
        // The favourite seat is picked first.
        assertEquals("Rower 3 ✓", seat("R3").text.toString())
        // Tapping another seat replaces the preselected R3.
        seat("R5").performClick()
        click(R.id.bookButton)
        assertEquals(R.id.classDetailFragment, nav.currentDestination?.id)
        assertEquals("You are booked", text(R.id.footer))
        assertEquals("R5", state("cls-7").booking?.seatId)

        // Reopening the layout for a booked class switches the button to rebooking; the new seat
        // replaces R5 in the backend.
        click(R.id.spotButton)
        assertEquals("Change spot", text(R.id.bookButton))
        seat("R6").performClick()
        click(R.id.bookButton)
        assertEquals(R.id.classDetailFragment, nav.currentDestination?.id)
        assertEquals("R6", state("cls-7").booking?.seatId)
    }

    @Test
    fun spotSelectionBooksFromTheWaitlist() {
        backend.signIn()
        // A waitlist entry with an empty seat; its id and the waitlisted flag go into the layout
        // so that picking a seat books from the waitlist.
        val waitlisted = component.bookingService.createBooking("rh-flatiron", "cls-2", BookingRequest(true, "")).blockingGet()
        open(R.id.classDetailFragment, "cls-2")
        assertEquals("You are on the waitlist", text(R.id.footer))
        open(R.id.spotSelectionFragment, layoutOf("cls-2", waitlisted.id, waitlisted = true))
        seat("R1").performClick()
        click(R.id.bookButton)
        assertEquals("You are booked", text(R.id.footer))
        assertEquals("R1", state("cls-2").booking?.seatId)
    }

    @Test
    fun spotSelectionShowsATakenSeatWithTheRoomRefreshed() {
        backend.signIn()
        open(R.id.spotSelectionFragment, layoutOf("cls-7"))
        seat("R5").performClick()
        // Someone else takes R5 meanwhile.
        backend.signIn("jo@example.com", "rowing789")
        component.bookingService.createBooking("rh-flatiron", "cls-7", BookingRequest(false, "R5")).blockingGet()
        backend.signIn()

        click(R.id.bookButton)
        assertEquals("Spot R5 is already taken", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.spotSelectionFragment, nav.currentDestination?.id)
        // After the failure the taken seat is disabled and the book button is too, and the screen
        // stays on the layout.
        assertFalse(seat("R5").isEnabled)
        assertFalse(view.findViewById<View>(R.id.bookButton).isEnabled)
    }

    @Test
    fun studioDetailLoadsTogglesItsFavouriteAndBooksByItsFlags() {
        backend.signIn()
        // The studio screen takes the studio id string as its payload.
        open(R.id.studioDetailFragment, "rh-flatiron")
        assertEquals("Row House Flatiron", text(R.id.name))
        val instructors = view.findViewById<LinearLayout>(R.id.instructors)
        assertEquals("Anna Reyes", (instructors.getChildAt(0) as TextView).text.toString())
        assertEquals(2, instructors.childCount)
        assertTrue(checked(R.id.favorite))
        click(R.id.favorite)
        assertFalse(checked(R.id.favorite))
        assertFalse("rh-flatiron" in studioFavorites())
        // Without login-flow arguments the book button uses the "auth" key.
        click(R.id.bookButton)
        assertWentTo("auth")

        // The same screen with isLoginFlow and isUserRegistered goes to "login"; with isLoginFlow
        // alone it goes to "register".
        open(R.id.studioDetailFragment, "rh-parkslope", Bundle().apply { putBoolean("isLoginFlow", true); putBoolean("isUserRegistered", true) })
        click(R.id.bookButton)
        assertWentTo("login")
        open(R.id.studioDetailFragment, "rh-parkslope", Bundle().apply { putBoolean("isLoginFlow", true) })
        click(R.id.bookButton)
        assertWentTo("register")
    }

    @Test
    fun studioFilterListsAndSavesTheSelection() {
        backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The location permission, the enabled network provider and a last-known fix at 40.74,
        // -73.99 give the filter screen a device location to sort by.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 40.74; longitude = -73.99; time = System.currentTimeMillis()
        })
        // The schedule is opened first so that saving the filter has a screen to return to.
        open(R.id.scheduleFragment, null)
        open(R.id.studioFilterFragment, null)
        val list = view.findViewById<LinearLayout>(R.id.studios)
        assertEquals("", text(R.id.status))
        // The favourite first, then the ten nearest others.
        assertEquals("Selected", (list.getChildAt(0) as TextView).text.toString())
        assertEquals(13, list.childCount)
        // Each tap is followed by idle so that the check's effect lands before the next tap and
        // the save.
        list.findViewWithTag<CheckBox>("rh-parkslope").performClick()
        idle()
        list.findViewWithTag<CheckBox>("rh-flatiron").performClick()
        idle()
        // Saving stores the ids in the asserted order and returns to the schedule.
        click(R.id.saveButton)
        assertEquals(listOf("rh-parkslope", "rh-flatiron"), component.authService.getFilterStudioIds())
        assertEquals(R.id.scheduleFragment, nav.currentDestination?.id)
    }

    @Test
    fun healthCheckWaiverAcceptsDismissesGoesToTheErrorKeyOrShowsAFailure() {
        val studio = StudioDto("rh-flatiron", "Row House Flatiron", address = "12 W 21st St, New York, NY")
        // This user's accept goes to the "health_check_waiver_error" key, while the default user's
        // accept below returns to the schedule.
        backend.signIn("sam@example.com", "rowing456")
        open(R.id.healthCheckWaiverFragment, studio)
        assertEquals("12 W 21st St, New York, NY", text(R.id.address))
        click(R.id.acceptButton)
        assertWentTo("health_check_waiver_error")

        backend.signIn()
        // The schedule is opened first so that the accepted waiver has a screen to return to.
        open(R.id.scheduleFragment, null)
        open(R.id.healthCheckWaiverFragment, studio)
        click(R.id.acceptButton)
        assertEquals(R.id.scheduleFragment, nav.currentDestination?.id)

        open(R.id.healthCheckWaiverFragment, studio)
        // With the server stopped the accept fails, so the waiver stays shown and a toast reports
        // the failure.
        backend.server.stop()
        click(R.id.acceptButton)
        assertEquals(R.id.healthCheckWaiverFragment, nav.currentDestination?.id)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
