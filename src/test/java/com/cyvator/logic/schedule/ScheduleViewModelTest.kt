/*
 * Checks ScheduleViewModel's grouping of the signed-in user's active bookings by day, and its
 * isEmpty flag for the selected day. In the default multi-brand case isEmpty follows the selected
 * day; with one stored brand it is true only when there is no active booking at all. Bookings are
 * created or cancelled through the same bookingService the view model reads, and then Refresh or a
 * bus event brings them in. A failed load still lets bus events and later loads update the state.
 */
package com.cyvator.logic.schedule

import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.core.ErrorHandler
import com.cyvator.core.schedule.ScheduleContract.ViewEvent
import com.cyvator.core.tracking.EventTracker
import com.cyvator.logic.ResultEvent
import com.cyvator.logic.store.BrandEntity
import com.cyvator.testing.TestBackend
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleViewModelTest {

    private lateinit var backend: TestBackend
    private val component get() = backend.component
    /**
     * Read when the test instance is built; the dates asserted below are offsets from it.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        backend = TestBackend()
        backend.signIn()
    }

    @After
    fun tearDown() = backend.stop()

    private fun newViewModel() = ScheduleViewModel(
        component.bookingService, component.authService, component.brandService, component.userService,
        component.communicationBusProvider, EventTracker(), ErrorHandler(component.stringProvider), TestBackend.ImmediateSchedulers
    )

    @Test
    fun multiBrandGroupsActiveBookingsByDayAndIsEmptyOnDaysWithout() {
        // alex: bk-1 (cls-1, tomorrow 07:00) and bk-4 (cls-6, two days ago) are booked; add a waitlist and a booking.
        component.bookingService.createBooking("rh-parkslope", "cls-4", BookingRequest(isWaitlist = true, seatId = "")).blockingGet()
        val booked = component.bookingService.createBooking("rh-flatiron", "cls-7", BookingRequest(isWaitlist = false, seatId = "R1")).blockingGet()
        val vm = newViewModel()

        // Keys come in date order. Tomorrow holds cls-1 and the waitlisted cls-4, so waitlist
        // entries count as active; the past cls-6 is left out.
        val grouped = vm.currentState.groupedBookings!!
        assertEquals(listOf(today.plusDays(1), today.plusDays(5)), grouped.keys.toList())
        assertEquals(listOf("cls-1", "cls-4"), grouped.getValue(today.plusDays(1)).map { it.classDetail().scheduleEntryId })
        assertEquals(listOf(booked.id), grouped.getValue(today.plusDays(5)).map { it.id })
        // Nothing is booked today, the day selected first, so the state starts empty.
        assertTrue(vm.currentState.isEmpty)
        vm.onViewEvent(ViewEvent.DaySelected(today.plusDays(1)))
        assertFalse(vm.currentState.isEmpty)
        vm.onViewEvent(ViewEvent.DaySelected(today.plusDays(2)))
        assertTrue(vm.currentState.isEmpty)
    }

    @Test
    fun singleBrandIsEmptyOnlyWithoutAnyActiveBooking() {
        // With one brand stored, isEmpty no longer follows the selected day: a booking tomorrow
        // keeps it false even on a day with nothing.
        component.preferenceStore.setBrandEntity(BrandEntity("CycleBar", "cyclebar"))
        val vm = newViewModel()
        // Nothing today, but a booking tomorrow.
        assertFalse(vm.currentState.isEmpty)
        vm.onViewEvent(ViewEvent.DaySelected(today.plusDays(2)))
        assertFalse(vm.currentState.isEmpty)

        // Only the past bk-4 stays booked.
        component.bookingService.cancelWaitlistEntry("rh-flatiron", "bk-1", false).blockingGet()
        // Refresh reloads from the backend, so the cancellation made directly through the service
        // is seen.
        vm.onViewEvent(ViewEvent.Refresh)
        assertEquals(emptyMap<LocalDate, Any>(), vm.currentState.groupedBookings)
        assertTrue(vm.currentState.isEmpty)
    }

    @Test
    fun failedLoadsEndLoadingAndRefreshingAndBookingEventsStillApply() {
        // Built offline, so the first load fails and sets the error state.
        val vm = backend.offline { newViewModel() }
        assertTrue(vm.currentState.isError)
        // A booking made on another screen arrives before any load has succeeded.
        val booked = component.bookingService.createBooking("rh-flatiron", "cls-7", BookingRequest(isWaitlist = false, seatId = "R1")).blockingGet()
        // The bus update adds the new booking even though no load has succeeded yet.
        component.communicationBusProvider.post(ResultEvent.BookingUpdate(booked))
        assertEquals(listOf(booked.id), vm.currentState.groupedBookings!!.values.flatten().map { it.id })

        // An offline refresh fails, and isRefreshing is still reset afterwards.
        backend.offline { vm.onViewEvent(ViewEvent.Refresh) }
        assertFalse(vm.currentState.isRefreshing)
        // Signed out, the bookings call is refused.
        component.authService.logout().blockingAwait()
        // After logout the bookings call is refused, and the new view model does not stay loading.
        assertFalse(newViewModel().currentState.isLoading)
    }
}
