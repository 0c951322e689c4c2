/*
 * Exercises the on-demand video screens in a launched MainActivity against the test server: the
 * splash that makes a guest, the videos tabs and banner, playlists, category paging with retry,
 * filters and bookmarks. open launches the app once per test, with onboarding marked done, then
 * navigates and idles the main looper for 100 ms. The list helpers read the ItemsViewAdapter's
 * items and scroll rows into view, and scrolling to the last row is also what requests the next
 * page. backend.offline stops the server around one step and restarts it with the same data, so a
 * test can fail one load and then retry it.
 */
package com.cyvator.video

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.booking.items.SectionHeaderItem
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.splash.VodSplashContract
import com.cyvator.core.video.entities.VideoFilters
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.cyvator.items.RetryItem
import com.cyvator.logic.splash.VodSplashViewModel
import com.cyvator.testing.TestBackend
import com.cyvator.testing.TestBackend.ImmediateSchedulers
import com.cyvator.testing.launchApp
import com.cyvator.video.items.FilterOptionItem
import com.cyvator.video.items.PlaylistItem
import com.cyvator.video.items.VideoItem
import com.cyvator.video.list.EmptyItem
import com.fueled.reclaim.ItemsViewAdapter
import com.google.android.material.tabs.TabLayout
import com.therowhouse.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoBrowsingTest {

    private val backend = TestBackend()
    private val component = backend.component
    /**
     * Set by the first open call and kept for the rest of the test.
     */
    private lateinit var host: NavHostFragment
    private val nav: NavController get() = host.navController

    @After
    fun tearDown() = backend.stop()

    /**
     * Advances the main looper's clock by 100 ms, running delayed tasks that fall due in that
     * window as well as the queued ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The app as launched, then the screen [destination]: its view. */
    private fun open(destination: Int, args: android.os.Bundle? = null): View {
        // Only the first call launches the app; later calls navigate inside the same activity.
        if (!::host.isInitialized) {
            component.userService.setOnboardingCompleted(true)
            host = launchApp()
        }
        nav.navigate(destination, args)
        idle()
        // requireView throws if the primary fragment has no view yet.
        return screen().requireView()
    }

    private fun screen() = host.childFragmentManager.primaryNavigationFragment!!

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)
    /**
     * Reads every item the adapter holds, including rows that are not laid out.
     */
    private fun RecyclerView.items() = (adapter as ItemsViewAdapter).let { a -> (0 until a.itemCount).map { a.getItem(it) } }
    /**
     * A row that is off screen has no view holder, so it is scrolled to and laid out first; the !!
     * throws if it still has none.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
    /**
     * Clicks the child with that id, then idles so the click's effects land before the next check.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun vodSplashMakesAGuestOfTheGoStudioOrGoesStraightOnWhenSignedIn() {
        val view = open(R.id.vodSplashFragment)
        view.click(R.id.startButton)
        assertEquals(R.id.videosFragment, nav.currentDestination?.id)
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress).visibility)
        // Starting without an account makes the user a guest of the single studio whose id ends in
        // -go.
        assertTrue(component.authService.isGuest())
        assertEquals("rh-go", component.authService.currentStudio?.id)

        // The progress shows while the studios load; signed in, the splash goes straight on.
        fun actions(): List<String> {
            val vm = VodSplashViewModel(ImmediateSchedulers, component.authService, component.studiosService)
            val actions = vm.getNavigationActionsObservable().test()
            vm.onViewEvent(VodSplashContract.ViewEvent.CheckConnectivity)
            return actions.values().map { (it as NavigationAction.Navigate).key }
        }
        assertEquals(listOf("show_progress", "hide_progress", "gotab_selection"), actions())
        // With a second "-go" studio none is picked: the progress hides and the splash stays.
        backend.server.store.table("studios") += backend.server.store.find("studios", "rh-go")!!.deepCopy().apply { addProperty("id", "rh-go-2") }
        assertEquals(listOf("show_progress", "hide_progress"), actions())
        backend.signIn()
        assertEquals(listOf("gotab_selection"), actions())
        // A new splash instance, now signed in, also goes on to the videos screen.
        open(R.id.vodSplashFragment).click(R.id.startButton)
        assertEquals(R.id.videosFragment, nav.currentDestination?.id)
    }

    @Test
    fun videosScreenPagesATabOpensItsRowsAndShowsTheBannerOnlyWithoutAnActiveSubscription() {
        var view = open(R.id.videosFragment)
        val list = view.list(R.id.contentRecyclerView)
        assertEquals("Class Series 1", (list.items()[0] as PlaylistItem).playlist.title)
        // Ten a page: drawing the last row asks for the next one.
        list.row(list.items().size - 1)
        // Index 11 is the twelfth row, which exists only after the second page has arrived.
        assertEquals("Class Series 12", (list.items()[11] as PlaylistItem).playlist.title)
        // A guest without subscriptions gets the single-brand offer; subscribing needs signing in.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.banner).visibility)
        assertEquals("Subscribe to Row House Monthly.", view.text(R.id.bannerMessage))
        view.click(R.id.bannerButton)
        // The guest is sent to the email check, not to a purchase screen.
        assertEquals(R.id.emailCheckFragment, nav.currentDestination?.id)

        backend.signIn()
        // A new instance reads the signed-in state; with an active subscription, the banner is
        // gone.
        view = open(R.id.videosFragment)
        assertEquals(View.GONE, view.findViewById<View>(R.id.banner).visibility)
        view.list(R.id.contentRecyclerView).row(0).performClick()
        idle()
        assertEquals(R.id.videosPlaylistFragment, nav.currentDestination?.id)
        val series = screen().requireView().list(R.id.playlistsRecyclerView).items()
        assertEquals(listOf("Series 1: Sessions"), series.map { (it as PlaylistItem).playlist.title })

        // Back on Videos, the new view shows the list and its buttons work.
        nav.popBackStack()
        idle()
        // The fragment's view was rebuilt on return, so earlier view references are stale.
        view = screen().requireView()
        assertEquals("Class Series 1", (view.list(R.id.contentRecyclerView).items()[0] as PlaylistItem).playlist.title)
        view.click(R.id.bookmarksButton)
        assertEquals(R.id.bookmarksFragment, nav.currentDestination?.id)

        view = open(R.id.videosFragment)
        // On the fourth tab, a row opens the player directly.
        view.findViewById<TabLayout>(R.id.tabsLayout).getTabAt(3)!!.select()
        idle()
        view.list(R.id.contentRecyclerView).row(0).performClick()
        idle()
        assertEquals(R.id.videoPlayerFragment, nav.currentDestination?.id)

        open(R.id.videosFragment)
        (screen() as VideosHandler).onSubscribeClick()
        idle()
        assertEquals(R.id.upsellFragment, nav.currentDestination?.id)
        // The menu button leads to the account, not to the subscription.
        open(R.id.videosFragment).click(R.id.menuButton)
        assertEquals(R.id.editProfileFragment, nav.currentDestination?.id)
    }

    @Test
    fun playlistScreenListsItsPlaylistsAndRetries() {
        // The first load runs with the server down; offline restarts the server on the same port
        // after the block.
        val view = backend.offline { open(R.id.videosPlaylistFragment, bundleOf("playlist" to VideosPlaylistDto("pl-program", "30-Day Program"))) }
        val list = view.list(R.id.playlistsRecyclerView)
        assertEquals("Something went wrong", list.row(0).findViewById<TextView>(R.id.rowTitle).text)

        // The row's button reloads, this time against the running server.
        list.row(0).findViewById<Button>(R.id.rowButton).performClick()
        idle()
        assertEquals(listOf("Week 1", "Week 2"), list.items().map { (it as PlaylistItem).playlist.title })
        list.row(0).performClick()
        idle()
        // A playlist row opens its category.
        assertEquals(R.id.videoCategoryFragment, nav.currentDestination?.id)
    }

    @Test
    fun aFailedNextPageIsAskedForAgainOnlyByItsRetryButton() {
        val view = open(R.id.videoCategoryFragment,
            bundleOf("category" to VideosPlaylistDto("pl-week-1", "Week 1"), "filters" to VideoFilters("pl-week-1")))
        val list = view.list(R.id.recyclerView)
        // Only the next-page request fails, and the retry row is appended after the ten loaded
        // videos.
        backend.offline { list.row(list.items().size - 1) }
        assertTrue(list.items().last() is RetryItem)

        list.row(list.items().size - 1)
        // Scrolling to the retry row again requests nothing: ten videos plus the retry row make
        // 11.
        assertEquals(11, list.items().size)
        list.row(10).findViewById<Button>(R.id.rowButton).performClick()
        idle()
        // The button loads the second page, and the retry row gives way to two more videos: 10 + 2
        // = 12.
        assertEquals(12, list.items().size)
    }

    @Test
    fun categoryScreenPagesItsVideosBookmarksOneAndOpensItsFilters() {
        backend.signIn()
        val view = open(R.id.videoCategoryFragment,
            bundleOf("category" to VideosPlaylistDto("pl-week-1", "Week 1"), "filters" to VideoFilters("pl-week-1")))
        val list = view.list(R.id.recyclerView)
        assertEquals("Week 1", view.text(R.id.titleText))
        list.row(list.items().size - 1)
        // The first ten videos, then the last two from the second page.
        assertEquals(12, list.items().size)

        // The fourth row's button bookmarks vid-104 on the server.
        list.row(3).findViewById<Button>(R.id.rowButton).performClick()
        idle()
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast())
        assertTrue(component.zypeService.getBookmarkedVideos().blockingGet().any { it.id == "vid-104" })

        // The saved filters narrow the list, and the button counts them.
        assertEquals("Filters (0)", view.text(R.id.filterButton))
        view.click(R.id.filterButton)
        assertEquals(R.id.videosFilterFragment, nav.currentDestination?.id)
        val filters = screen().requireView()
        // Checking one option and then pressing the toolbar action saves the selection under the
        // playlist id and returns to the category.
        filters.list(R.id.recyclerView).row(1).findViewById<CheckBox>(R.id.rowCheck).performClick()
        idle()
        filters.click(R.id.toolbarAction)
        assertEquals(listOf("Row"), component.zypeService.filterSelections["pl-week-1"])
        // The category screen is looked up again, since its view is rebuilt on return.
        val category = screen().requireView()
        assertEquals("Filters (1)", category.text(R.id.filterButton))
        // Only the videos that match the saved option remain.
        assertEquals(listOf("vid-103", "vid-106", "vid-109", "vid-112"),
            category.list(R.id.recyclerView).items().map { (it as VideoItem).video.id })
    }

    @Test
    fun filterScreenShowsFiveOptionsUntilExpanded() {
        val view = open(R.id.videosFilterFragment, bundleOf("id" to "pl-week-1"))
        val list = view.list(R.id.recyclerView)
        // Counts the option rows after the last section header, which means the rows in the final
        // section.
        fun instructors() = list.items().takeLastWhile { it !is SectionHeaderItem }.count { it is FilterOptionItem }
        assertEquals(5, instructors())
        // The last row's button expands the section from five options to seven.
        list.row(list.items().size - 1).findViewById<Button>(R.id.rowButton).performClick()
        idle()
        assertEquals(7, instructors())
    }

    @Test
    fun bookmarksRemovesVideosByButtonAndBySwipeThenShowsTheEmptyRow() {
        backend.signIn()
        val view = open(R.id.bookmarksFragment)
        val list = view.list(R.id.recyclerView)
        assertEquals(listOf("vid-101", "vid-102", "vid-103"), list.items().map { (it as VideoItem).video.id })

        // Edit mode makes each row's button remove its video.
        view.click(R.id.editButton)
        list.row(0).findViewById<Button>(R.id.rowButton).performClick()
        idle()
        assertEquals(listOf("vid-102", "vid-103"), list.items().map { (it as VideoItem).video.id })

        // ItemTouchHelper attaches itself as an item decoration, so it is found among the
        // decorations.
        val touchHelper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // The callback is private, so it is read by reflection; onSwiped can then be called
        // without a drag gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(touchHelper) as ItemTouchHelper.Callback
        // Each pass lays out row 0 so that its view holder exists, then swipes it away; two passes
        // remove the two videos left.
        repeat(2) {
            list.row(0)
            callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
            idle()
        }
        // With no videos left, the list shows a single empty row.
        assertTrue(list.items().single() is EmptyItem)
        assertEquals("No bookmarked videos.", list.row(0).findViewById<TextView>(R.id.rowMessage).text)
        // The removals reached the server as well.
        assertTrue(component.zypeService.getBookmarkedVideos().blockingGet().isEmpty())
    }
}
