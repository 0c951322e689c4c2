/*
 * Robolectric tests of the activity screens: the monthly performance view with its category
 * filter, month stepping, goals and milestones, the guest state, the new-features sheet, the
 * history list and the milestone detail. Each test signs in or sets guest mode on the test backend
 * and navigates with the base class's open helper. It then asserts on view texts, visibility and
 * the current destination. Most tests set shouldShowActivityFeatures to false before opening the
 * screen, while the sheet test leaves it as is and sees the sheet appear.
 */
package com.cyvator.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cyvator.core.home.entities.Milestone
import com.therowhouse.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityScreensTest : AccountScreenTest() {

    /**
     * Label in "MMMM yyyy" form counted back from now: month(0) is the current month and month(1)
     * the one before, so it follows the device clock.
     */
    private fun month(monthsBack: Int) = DateTime.now().minusMonths(monthsBack).toString("MMMM yyyy")

    @Test
    fun activityShowsTheMonthFilteredByCategoryAndOpensOnlyAchievedMilestones() {
        // kim: Power 30 min and Row 45 min today at 00:00, Ride 50 min 35 days ago; three classes in all.
        backend.signIn("kim@example.com", "rowing000")
        component.userService.shouldShowActivityFeatures = false
        open(R.id.performanceActivityFragment)

        // Chart text for the unfiltered current month, reused after stepping back and forward to
        // show the month reloads unchanged.
        val thisMonth = "Overall: 30, 45\nClasses: 1\nMinutes: 45"
        click(R.id.filterButton)
        // The filter list holds All plus only the categories with classes this month, so the older
        // Ride class does not appear.
        assertEquals(listOf("All", "Power", "Row"), texts(R.id.filters))
        click(find(R.id.filters, "Power"))
        assertEquals("Overall: 30\nClasses: 1\nMinutes: 30", text(R.id.chart))
        click(find(R.id.filters, "All"))
        assertEquals(thisMonth, text(R.id.chart))

        assertEquals(month(0), text(R.id.month))
        click(R.id.previousMonth)
        assertEquals(month(1), text(R.id.month))
        click(R.id.nextMonth)
        assertEquals(month(0), text(R.id.month))
        assertEquals(thisMonth, text(R.id.chart))

        // Only the first milestone is achieved. Clicking a locked one leaves the destination
        // unchanged, while the achieved one opens its detail.
        assertEquals(listOf("First row", "5 classes (locked)", "10 classes (locked)", "25 classes (locked)"), texts(R.id.milestones))
        click(find(R.id.milestones, "5 classes (locked)"))
        assertEquals(R.id.performanceActivityFragment, destination)
        click(find(R.id.milestones, "First row"))
        assertEquals(R.id.milestoneDetailFragment, destination)
        assertEquals("Milestone reached: First row", text(R.id.name))
    }

    @Test
    fun activityUpdatesAGoalAndOpensTheHistory() {
        backend.signIn()
        component.userService.shouldShowActivityFeatures = false
        open(R.id.performanceActivityFragment)
        // The goals stay empty until the goals button is pressed, which then shows two rows.
        assertEquals(0, view<ViewGroup>(R.id.goals).childCount)

        click(R.id.goalsButton)
        assertEquals(2, view<ViewGroup>(R.id.goals).childCount)
        val row = view<ViewGroup>(R.id.goals).getChildAt(0) as ViewGroup
        (row.getChildAt(1) as EditText).setText("20")
        click(row.getChildAt(2))
        // Read back from userService to prove the save reached the service, not only the field.
        assertEquals(20, component.userService.getGoals().blockingGet().first { it.id == "goal-classes" }.target)
        assertTrue(texts(R.id.goals).first().endsWith(" of 20"))

        click(R.id.historyButton)
        assertEquals(R.id.performanceHistoryFragment, destination)
    }

    @Test
    fun activityShowsTheGuestStateWithoutAFetch() {
        // Guest mode is set without signing in, so no session exists for the screen to fetch with.
        component.authService.setGuest(true)
        open(R.id.performanceActivityFragment)

        // Fetched without a session, the activity would show the server's "Please sign in".
        assertEquals(View.VISIBLE, view<View>(R.id.guestText).visibility)
        assertEquals(View.GONE, view<View>(R.id.errorText).visibility)
        assertEquals(View.GONE, view<View>(R.id.content).visibility)
    }

    @Test
    fun theNewFeaturesSheetOpensOnceAndDismissesOnItsEvent() {
        backend.signIn()
        open(R.id.performanceActivityFragment)
        // On the first open for a signed-in user, the sheet appears over the activity screen, and
        // dismissing it returns there with the content shown.
        assertEquals(R.id.newFeaturesTutorialSheet, destination)
        click(R.id.dismissButton)
        assertEquals(R.id.performanceActivityFragment, destination)
        assertEquals(View.VISIBLE, view<View>(R.id.content).visibility)

        // A second open goes straight to the activity screen, so the sheet appears once.
        open(R.id.performanceActivityFragment)
        assertEquals(R.id.performanceActivityFragment, destination)
    }

    @Test
    fun historyShowsAnErrorThenTheMonthsEnabledByAccess() {
        backend.signIn()
        // start() launches the app while online, so only the history fetch inside the offline
        // block fails.
        start()
        backend.offline { open(R.id.performanceHistoryFragment) }
        assertEquals(activity.getString(R.string.error_network), text(R.id.status))
        val items = view<ViewGroup>(R.id.items)
        assertEquals(0, items.childCount)

        click(R.id.retryButton)
        assertEquals(View.GONE, view<View>(R.id.retryButton).visibility)
        // Each item starts with its month label before a colon, and the first item is the current
        // month.
        assertEquals(month(0), texts(R.id.items).first().substringBefore(":"))
        assertTrue(items.childCount >= 3)
        // The ViewModel enables the months for a user without full access; alex has it.
        assertTrue((0 until items.childCount).none { items.getChildAt(it).isEnabled })
    }

    @Test
    fun milestoneDetailMarksTheMilestoneShownOnceAndSharesIt() {
        backend.signIn()
        component.preferenceStore.shownMilestones = emptySet()
        // The milestone travels as the navigation payload, and opening the detail records its id
        // in shownMilestones.
        open(R.id.milestoneDetailFragment, Milestone(id = 2, name = "5 classes", level = 2, achieved = true, isUnlocked = true))
        assertEquals("Milestone reached: 5 classes", text(R.id.name))
        assertEquals(setOf("2"), component.preferenceStore.shownMilestones)

        // A new view of the same screen does not mark it again.
        component.preferenceStore.shownMilestones = emptySet()
        open(R.id.logoutFragment)
        navController.popBackStack()
        idle()
        assertEquals("Milestone reached: 5 classes", text(R.id.name))
        assertEquals(emptySet<String>(), component.preferenceStore.shownMilestones)

        click(R.id.shareButton)
        // Share starts a chooser whose EXTRA_INTENT carries the share text, and the button is
        // disabled afterwards.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I reached the milestone 5 classes!", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(view<View>(R.id.shareButton).isEnabled)
    }
}
