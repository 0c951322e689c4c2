/*
 * Contract of the activity screen. ViewState holds flags for refreshing, guest, goals, filter and
 * streak, an error message, an optional event promotion and a cell height, plus the loaded
 * Content. Content bundles summary stats, goals, brand metadata, milestones, the current month and
 * the chart data. The events retry, change a goal target, switch chart category or month, pick a
 * milestone, show or hide goals, toggle the filter, and open account detail or history.
 */
package com.cyvator.core.account

import com.cyvator.api.brand.BrandMetaData
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.home.entities.ComparisonStats
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.home.entities.MonthStats
import com.cyvator.core.home.entities.OverallPerformance
import com.cyvator.core.home.entities.StatCategory
import com.cyvator.core.home.entities.StatChartDto
import com.cyvator.core.home.entities.SummaryStats
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface PerformanceActivityContract {
    /**
     * content defaults to null, so a state can carry flags and an error with nothing loaded.
     */
    data class ViewState(
        val refreshing: Boolean = false,
        val isGuest: Boolean = false,
        val errorMessage: String? = null,
        val shouldShowGoals: Boolean = false,
        val content: Content? = null,
        val showingGoals: Boolean = false,
        val showingFilter: Boolean = false,
        val showUserStreak: Boolean = false,
        val eventPromotion: String? = null,
        val milestoneCellHeightPx: Int = 0
    )

    /**
     * Everything the activity screen shows once loaded; statChart holds the month and category
     * currently selected.
     */
    data class Content(
        val summaryStats: SummaryStats,
        val goals: List<UserGoal>,
        val brandMetaData: BrandMetaData,
        val milestones: List<Milestone>,
        val statChart: StatChartDto?,
        val currentMonth: MonthStats,
        val comparisonStats: ComparisonStats?,
        val summaryChart: Map<String, Int>?,
        val overallPerformance: OverallPerformance?,
        val showsHistory: Boolean
    )

    sealed class ViewEvent {
        object Retry : ViewEvent()
        /**
         * Identifies the goal by id and gives its new target as a whole number.
         */
        data class GoalUpdated(val id: String, val target: Int) : ViewEvent()
        data class CategorySelected(val category: StatCategory) : ViewEvent()
        /**
         * forward sets the direction in which the chart duration changes.
         */
        data class DurationChanged(val forward: Boolean) : ViewEvent()
        data class MilestoneSelected(val milestone: Milestone) : ViewEvent()
        object ShowGoals : ViewEvent()
        object HideGoals : ViewEvent()
        object ToggleFilter : ViewEvent()
        object AccountDetail : ViewEvent()
        object PerformanceHistory : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
