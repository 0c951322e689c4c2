/*
 * Builds a StudioFilterViewModel on the signed-in user and loads the studios around a given
 * location. The state then holds two lists. The selected list has the saved filter ids first and
 * then the favourites; the nearby list has the rest by distance, at most ten. ToggleCheck and
 * SaveFilters then persist the chosen ids and a filter name in the backend. Saving also posts
 * FiltersChanged, emits a Dismiss navigation action and updates the favourites, each checked
 * through the shared component.
 */
package com.cyvator.logic.booking

import com.cyvator.core.ErrorHandler
import com.cyvator.core.booking.StudioFilterContract.ViewEvent
import com.cyvator.core.entities.LatLng
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.logic.AppEvent
import com.cyvator.testing.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudioFilterViewModelTest {

    private lateinit var backend: TestBackend
    private val component get() = backend.component
    /**
     * Two user positions: one at the Flatiron studio, and one at Albany, from where the distance
     * order reverses.
     */
    private val flatiron = LatLng(40.7411, -73.9897)
    private val albany = LatLng(42.6526, -73.7562)

    @Before
    fun setUp() {
        backend = TestBackend()
        backend.signIn()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Construction and the load happen together, and the immediate schedulers make currentState
     * final on return.
     */
    private fun load(location: LatLng) = StudioFilterViewModel(
        component.studiosService, ErrorHandler(component.stringProvider), component.communicationBusProvider,
        component.stringProvider, component.authService, TestBackend.ImmediateSchedulers
    ).apply { onViewEvent(ViewEvent.LoadStudios(location)) }

    @Test
    fun savedIdsComeFirstThenFavouritesThenTheRestByDistance() {
        // Favourites: rh-flatiron (seed) and cb-soho; rh-go is a saved filter and stays out of the favourites group.
        component.authService.saveFilterStudioIds(listOf("rh-go"))
        // With false the studio becomes a favourite; with true, as for rh-flatiron in the next
        // test, the studio is removed from the favourites.
        component.studiosService.toggleStudioFavorite("cb-soho", "CycleBar SoHo", false).blockingAwait()
        component.studiosService.toggleStudioFavorite("rh-go", "Row House -go Digital", false).blockingAwait()

        val state = load(flatiron).currentState

        // rh-go is both saved and a favourite, yet it appears once, in the saved position.
        assertEquals(listOf("rh-go", "rh-flatiron", "cb-soho"), state.selectedStudios.map { it.id })
        assertEquals(
            listOf("rh-parkslope", "rh-yonkers", "rh-white-plains", "rh-tarrytown", "rh-poughkeepsie", "rh-kingston", "rh-albany", "rh-saratoga"),
            state.nearbyStudios.map { it.id }
        )
        // selectedIds holds only the saved filter ids, not the favourites shown with them.
        assertEquals(listOf("rh-go"), state.selectedIds)
    }

    @Test
    fun onlyTheTenNearestOfTheRestAreListed() {
        // With the seeded favourite removed, nothing is selected and every studio competes for the
        // ten nearby places.
        component.studiosService.toggleStudioFavorite("rh-flatiron", "Row House Flatiron", true).blockingAwait()

        val vm = load(albany)

        assertEquals(emptyList<Any>(), vm.currentState.selectedStudios)
        assertEquals(
            listOf("rh-albany", "rh-saratoga", "rh-kingston", "rh-poughkeepsie", "rh-tarrytown", "rh-white-plains", "rh-yonkers", "rh-flatiron", "cb-soho", "rh-go"),
            vm.currentState.nearbyStudios.map { it.id }
        )
        // The eleventh is not listed, so choosing it alone saves no name.
        vm.onViewEvent(ViewEvent.ToggleCheck("rh-parkslope"))
        vm.onViewEvent(ViewEvent.SaveFilters)
        assertEquals("", component.preferenceStore.filterName)
    }

    @Test
    fun savingOneStudioStoresItsNameAndDropsOtherFavourites() {
        val vm = load(flatiron)
        // Subscribed before the toggle and save, so the FiltersChanged post is captured;
        // assertValue then demands exactly that one event.
        val events = component.communicationBusProvider.events().test()
        val navigation = vm.getNavigationActionsObservable().test()

        vm.onViewEvent(ViewEvent.ToggleCheck("rh-parkslope"))
        vm.onViewEvent(ViewEvent.SaveFilters)

        assertEquals(listOf("rh-parkslope"), component.authService.getFilterStudioIds())
        assertEquals("Row House Park Slope", component.preferenceStore.filterName)
        events.assertValue(AppEvent.FiltersChanged(listOf("rh-parkslope"), "Row House Park Slope"))
        // single() also fails unless saving emitted exactly one navigation action.
        assertTrue(navigation.values().single() is NavigationAction.Dismiss)
        // rh-flatiron was a favourite but is listed and not selected.
        assertEquals(emptyList<String>(), component.studiosService.getFavoriteIds().blockingGet())
    }
}
