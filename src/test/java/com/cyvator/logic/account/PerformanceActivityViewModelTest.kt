/*
 * Builds a PerformanceActivityViewModel over the signed-in user's stats, with immediate schedulers
 * so that its state is filled during construction and after each event. chart() flattens the
 * current chart to a map from stat type to point values. The test then selects categories and
 * steps back month by month with view events, comparing the whole map after each step.
 */
package com.cyvator.logic.account

import com.cyvator.core.ErrorHandler
import com.cyvator.core.account.PerformanceActivityContract.ViewEvent
import com.cyvator.core.home.HomeContract.StatType
import com.cyvator.core.home.entities.StatCategory
import com.cyvator.core.tracking.EventTracker
import com.cyvator.logic.home.BrandStatsProvider
import com.cyvator.testing.TestBackend
import org.joda.time.LocalDate
import org.joda.time.Months
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerformanceActivityViewModelTest {

    /**
     * Recreated in setUp for every test, and the user is signed in there before any view model is
     * built.
     */
    private lateinit var backend: TestBackend
    private val component get() = backend.component

    @Before
    fun setUp() {
        backend = TestBackend()
        // kim: Power 30 min and Row 45 min (in that order) both today at 00:00, Ride 50 min 35 days ago.
        backend.signIn("kim@example.com", "rowing000")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The !! calls throw if the state has no content or no chart yet.
     */
    private fun PerformanceActivityViewModel.chart() =
        currentState.content!!.statChart!!.chart.associate { set -> set.type to set.stats.map { it.value } }

    private fun chartOf(overall: List<Double>, classes: List<Double>, minutes: List<Double>) =
        mapOf(StatType.Overall to overall, StatType.Classes to classes, StatType.Minutes to minutes)

    @Test
    fun chartShowsTheSelectedMonthAndCategoryWithOnePointPerDateOutsideOverall() {
        // ImmediateSchedulers run the loads on the calling thread, so the chart can be read right
        // after construction.
        val vm = PerformanceActivityViewModel(
            TestBackend.ImmediateSchedulers, component.userService, component.authService, component.brandService,
            BrandStatsProvider(component.userService), ErrorHandler(component.stringProvider), component.milestoneProvider,
            component.communicationBusProvider, EventTracker()
        )
        // This month, every category: Overall keeps both of today's points, the others the highest of that date only.
        val thisMonth = chartOf(listOf(30.0, 45.0), listOf(1.0), listOf(45.0))
        assertEquals(thisMonth, vm.chart())
        vm.onViewEvent(ViewEvent.CategorySelected(StatCategory("cat-power", "Power")))
        // Only the 30-minute Power class is left: one class and 30 minutes.
        assertEquals(chartOf(listOf(30.0), listOf(1.0), listOf(30.0)), vm.chart())
        vm.onViewEvent(ViewEvent.CategorySelected(StatCategory("id_all", null)))
        assertEquals(thisMonth, vm.chart())

        // The number of month starts between the Ride's month and this one. Example: today 3 March
        // gives 27 January, so 2 steps; today 10 March gives 3 February, so 1 step.
        val monthsBack = Months.monthsBetween(
            LocalDate.now().minusDays(35).withDayOfMonth(1), LocalDate.now().withDayOfMonth(1)
        ).months
        // Each DurationChanged with forward = false steps the chart one month back.
        repeat(monthsBack) { vm.onViewEvent(ViewEvent.DurationChanged(forward = false)) }
        assertEquals(chartOf(listOf(50.0), listOf(1.0), listOf(50.0)), vm.chart())
        vm.onViewEvent(ViewEvent.CategorySelected(StatCategory("cat-row", "Row")))
        // The Ride's month has no Row class, so every type's list is empty.
        assertEquals(chartOf(emptyList(), emptyList(), emptyList()), vm.chart())
    }
}
