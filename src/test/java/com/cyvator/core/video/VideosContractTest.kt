/*
 * Pure JVM tests of VideosContract.ViewState's per-tab content. copy(tab, subscription?) {
 * transform } rebuilds one tab's content through the lambda and keeps the other tabs' content
 * objects. The subscription state is kept unless a new one is passed. clearContent empties tab
 * content in place, so a state copied earlier sees the change too. A tab index with no content
 * throws NoSuchElementException.
 */
package com.cyvator.core.video

import com.cyvator.core.video.entities.PageState
import com.cyvator.core.video.entities.PlanDto
import com.cyvator.core.video.entities.SubscriptionState
import com.cyvator.core.video.entities.VideosPlaylistDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class VideosContractTest {

    private val playlist = VideosPlaylistDto("p1", "Rowing basics")
    private val active = SubscriptionState.Active(PlanDto("plan", "Monthly", "9.99"))

    @Test
    fun copyReplacesOnlyTheGivenTabAndKeepsTheSubscriptionUnlessGiven() {
        val state = VideosContract.ViewState(subscriptionState = active)
        // Kept so that the identity check below can prove tab 0's content object was not rebuilt.
        val other = state.getTabContent(0)

        val updated = state.copy(1) { it.copy(items = listOf(playlist), isLoading = true) }

        assertEquals(listOf(playlist), updated.getTabContent(1).items)
        assertSame(other, updated.getTabContent(0))
        assertSame(active, updated.subscriptionState)
        assertEquals(3, updated.selectedTab)
        // The identity lambda leaves the tab as it is; only the passed subscription state replaces
        // the old one.
        assertSame(SubscriptionState.Inactive, state.copy(1, SubscriptionState.Inactive) { it }.subscriptionState)
    }

    @Test
    fun clearContentEmptiesEveryTabInPlace() {
        val state = VideosContract.ViewState().copy(2) {
            it.copy(items = listOf(playlist), pagination = PageState(hasNextPage = false, page = 3))
        }
        // A copy taken before clearing, which changes only the selected tab.
        val sharing = state.copy(selectedTab = 2)

        // The result is ignored; the asserts read the earlier copy, showing that both states share
        // the tab content objects, which are emptied rather than replaced.
        state.clearContent()

        assertNull(sharing.getTabContent(2).items)
        assertEquals(PageState(), sharing.getTabContent(2).pagination)
    }

    @Test(expected = NoSuchElementException::class)
    fun unknownTabThrows() {
        // Tab 7 has no content entry, so copy throws before the lambda has any effect.
        VideosContract.ViewState().copy(7) { it }
    }
}
