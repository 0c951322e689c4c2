/*
 * Exercises ClassDetailViewModel's footer state against a signed-in TestBackend. open feeds an
 * Init event with the class detail mapped from the backend's own entry, looked up at the entry's
 * studio. The immediate schedulers make the footer readable at once. The tests cover the footer
 * chosen for each booking status and for unbooked classes, the recomputation on bus booking events
 * for the shown class only, and bus events that arrive before the class has loaded.
 */
package com.cyvator.logic.classes

import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.core.ErrorHandler
import com.cyvator.core.classes.ClassDetailContract.FooterState
import com.cyvator.core.classes.ClassDetailContract.ViewEvent
import com.cyvator.core.classes.entities.ClassDetailMapper
import com.cyvator.core.tracking.EventTracker
import com.cyvator.logic.AppEvent
import com.cyvator.testing.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassDetailViewModelTest {

    private lateinit var backend: TestBackend
    private val component get() = backend.component

    @Before
    fun setUp() {
        backend = TestBackend()
        backend.signIn()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The !! throws if the backend has no details for the entry.
     */
    private fun entry(studioId: String, entryId: String) =
        component.bookingService.getBookingState(studioId, entryId).blockingGet().scheduleEntryDetails!!.scheduleEntry

    /**
     * Unlike open, this sends no Init, so a test can drive the first load itself.
     */
    private fun newViewModel() = ClassDetailViewModel(
        TestBackend.ImmediateSchedulers, component.bookingService, component.brandService, component.studiosService,
        component.authService, ErrorHandler(component.stringProvider), component.communicationBusProvider, EventTracker()
    )

    /** Opens the class as the schedule and class lists do: with its detail, looked up at its own studio. */
    private fun open(studioId: String, entryId: String): ClassDetailViewModel =
        newViewModel().apply { onViewEvent(ViewEvent.Init(ClassDetailMapper.toClassDetailDto(entry(studioId, entryId)), null)) }

    private fun footer(studioId: String, entryId: String) = open(studioId, entryId).currentState.footerState

    @Test
    fun bookingStatusesGiveTheirFooters() {
        assertEquals(FooterState.Booked, footer("rh-flatiron", "cls-1"))
        assertEquals(FooterState.Completed, footer("rh-flatiron", "cls-6"))
        // The booking statuses map to footers as follows: cls-1 is booked, cls-6 is completed and
        // cls-3 is canceled.
        assertEquals(FooterState.Canceled, footer("rh-flatiron", "cls-3"))
        // The waitlist wins over the other studio while the class is ahead.
        component.bookingService.createBooking("rh-parkslope", "cls-4", BookingRequest(isWaitlist = true, seatId = "")).blockingGet()
        assertEquals(FooterState.Waitlisted, footer("rh-parkslope", "cls-4"))
    }

    @Test
    fun unbookedClassIsWrongStudioElsewhereEdgeWhenAheadElseBookable() {
        // WrongStudio carries the brand id and the brand name of the class's studio.
        assertEquals(FooterState.WrongStudio("cyclebar", "CycleBar"), footer("cb-soho", "cls-5"))
        assertEquals(FooterState.WrongStudio("rowhouse", "Row House"), footer("rh-parkslope", "cls-4"))
        // cls-2 is unbooked, ahead and at the user's studio, so it shows Edge; cls-9 shows
        // Bookable only because it has started.
        assertEquals(FooterState.Edge, footer("rh-flatiron", "cls-2"))
        // Edge-enabled but already started (today 00:00, lasting the day).
        assertEquals(FooterState.Bookable, footer("rh-flatiron", "cls-9"))
        assertEquals(FooterState.Bookable, footer("rh-flatiron", "cls-7"))
    }

    @Test
    fun waitlistOfStartedClassAtAnotherStudioIsWrongStudio() {
        // This user is waitlisted for cls-8, but the class has started at another studio, so the
        // waitlist no longer decides the footer.
        backend.signIn("kim@example.com", "rowing000")
        assertEquals(FooterState.WrongStudio("rowhouse", "Row House"), footer("rh-parkslope", "cls-8"))
    }

    @Test
    fun bookingEventsOfTheShownClassRecomputeTheFooter() {
        val vm = open("rh-flatiron", "cls-1")
        val bus = component.communicationBusProvider
        // A canceled booking of another class leaves the footer alone.
        bus.post(AppEvent.BookingCanceled(entry("rh-flatiron", "cls-2")))
        assertEquals(FooterState.Booked, vm.currentState.footerState)
        // Cancelling bk-1 returns the changed booking. Its update event gives Unavailable, and the
        // cancel event for its entry then gives Bookable.
        val canceled = component.bookingService.cancelWaitlistEntry("rh-flatiron", "bk-1", false).blockingGet()

        bus.post(AppEvent.BookingUpdated(canceled))
        assertEquals(FooterState.Unavailable, vm.currentState.footerState)
        bus.post(AppEvent.BookingCanceled(canceled.scheduleEntry))
        assertEquals(FooterState.Bookable, vm.currentState.footerState)
        // A booking of another class leaves the footer alone.
        val other = component.bookingService.createBooking("rh-flatiron", "cls-7", BookingRequest(isWaitlist = false, seatId = "R1")).blockingGet()
        // An update for cls-7 is ignored because the shown class is cls-1.
        bus.post(AppEvent.BookingUpdated(other))
        assertEquals(FooterState.Bookable, vm.currentState.footerState)
    }

    @Test
    fun favoritesChangedBeforeTheClassLoadsLeavesTheEventsFlowing() {
        val vm = newViewModel()
        // The first load runs offline and fails, so the view model starts without a class.
        backend.offline { vm.onViewEvent(ViewEvent.Init(null, "cls-1")) }
        val bus = component.communicationBusProvider
        // FavoritesChanged arrives before any class is loaded; the asserts after Reload show that
        // bus events are still handled afterwards.
        bus.post(AppEvent.FavoritesChanged)
        vm.onViewEvent(ViewEvent.Reload("cls-1"))
        assertEquals(FooterState.Booked, vm.currentState.footerState)
        // The cancel event carries the loaded schedule entry, so it matches the shown class.
        bus.post(AppEvent.BookingCanceled(vm.currentState.scheduleEntryStatus!!))
        assertEquals(FooterState.Bookable, vm.currentState.footerState)
    }
}
