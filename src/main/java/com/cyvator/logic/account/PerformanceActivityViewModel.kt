/*
 * Backs the performance activity screen: it loads performance stats, the user profile and optional
 * goals and milestones together, then narrows the chart to one month and one category for display.
 * All chart stats from the last successful load are kept per stat type in chartStats. The selected
 * month's slice of them is kept in currentDurationStats, and every category filter reads from that
 * slice, so the month slice must be rebuilt before the category filter is applied. View events,
 * bus events and goal updates all produce new state by copying currentState. Guests skip loading
 * entirely.
 */
package com.cyvator.logic.account

import com.cyvator.api.brand.brandMetaData
import com.cyvator.api.brand.milestoneCellHeightPx
import com.cyvator.api.brand.minActivityCount
import com.cyvator.api.brand.shouldShowGoals
import com.cyvator.api.brand.showsHistory
import com.cyvator.api.brand.skipFirstSummaryEntry
import com.cyvator.core.ErrorHandler
import com.cyvator.core.account.PerformanceActivityContract
import com.cyvator.core.account.PerformanceActivityContract.ViewEvent
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.cache.UserProfileEntity
import com.cyvator.core.cache.toUserGoal
import com.cyvator.core.home.HomeContract.StatType
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.home.entities.PerformanceActivity
import com.cyvator.core.home.entities.StatCategory
import com.cyvator.core.home.entities.StatChartDataSet
import com.cyvator.core.home.entities.StatChartDto
import com.cyvator.core.home.entities.StatDto
import com.cyvator.core.home.entities.buildSummaryStats
import com.cyvator.core.mvp.NavigationAction.Navigate
import com.cyvator.core.mvp.NavigationAction.ShowError
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.TrackingEvent
import com.cyvator.core.tracking.model.GoalDetails
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.AppEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.home.BrandStatsProvider
import com.cyvator.logic.home.MilestoneProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.UserService
import io.reactivex.Single
import okhttp3.internal.toImmutableMap
import org.joda.time.DateTime
import timber.log.Timber

class PerformanceActivityViewModel(schedulersProvider: SchedulersProvider,
                            private val userService: UserService,
                            private val authService: AuthService,
                            private val brandService: BrandService,
                            private val statsProvider: BrandStatsProvider,
                            private val errorHandler: ErrorHandler,
                            private val milestoneProvider: MilestoneProvider,
                            private val communicationBusProvider: CommunicationBusProvider,
                            private val eventTracker: EventTracker
) : PerformanceActivityContract.ViewModel(schedulersProvider) {

    /**
     * All chart stats from the last successful load, keyed by stat type; it is replaced only in
     * fetchUserActivity's success path and is the source for every month filter.
     */
    private var chartStats = mapOf<StatType, List<StatDto>>()
    /**
     * The selected month's subset of chartStats; category filtering and chart rebuilding read it,
     * so it has to be updated before either runs.
     */
    private var currentDurationStats = mapOf<StatType, List<StatDto>>()

    /**
     * Guests get a static state without any network call, but the bus subscription and screen
     * tracking below run for guests and signed-in users alike.
     */
    init {
        if (authService.isGuest()) {
            currentState = currentState.copy(refreshing = false,
                    isGuest = true,
                    errorMessage = null,
                    shouldShowGoals = brandService.currentBrand().shouldShowGoals())
        } else {
            fetchUserActivity()
        }

        subscribeToResultsEvents()
        eventTracker.trackScreen(screenName)
    }

    private fun subscribeToResultsEvents() {
        // A RefreshEvent reloads everything, while ProfileUpdated only flips the first-instance
        // flag on the existing summary; if nothing has loaded yet, content stays null and the
        // update has no effect.
        communicationBusProvider.events()
                .applySchedulers(schedulersProvider)
                .subscribe(
                        { appEvent ->
                            if (appEvent is AppEvent.RefreshEvent) {
                                fetchUserActivity()
                            } else if (appEvent is AppEvent.ProfileUpdated) {
                                val content = currentState.content
                                currentState = currentState.copy(
                                        content = content?.copy(
                                                summaryStats = content.summaryStats.copy(
                                                        shouldShowFirstInstance = !appEvent.profile.hasSeenFirstInstance)))
                            }
                        },
                        Timber::e
                )
    }

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Retry -> fetchUserActivity()
            is ViewEvent.GoalUpdated -> {
                eventTracker.track(TrackingEvent.GoalUpdated(GoalDetails(event.id, event.target)))
                updateGoal(event.id, event.target)
            }
            is ViewEvent.CategorySelected -> updateItemsForCategoryChange(event.category)
            is ViewEvent.DurationChanged -> {
                // Assumes a successful load has already produced content, a stat chart and a
                // selected date; if any of them is missing, the `!!` throws.
                val statChart = currentState.content!!
                        .statChart!!
                // Moves one calendar month, so a selected date of 1 March 00:00 becomes 1 April
                // 00:00 going forward. Day one at start of day survives plusMonths, so the result
                // still matches the normalised stat dates used by the month filter.
                val newDate = if (event.forward) statChart.selectedDate!!.plusMonths(1) else statChart.selectedDate!!.minusMonths(1)
                updateItemsOnDurationChange(newDate)

            }
            is ViewEvent.MilestoneSelected -> {
                // Milestones that are not achieved are ignored, so nothing is navigated to.
                if (event.milestone.achieved) {
                    onNavigationAction(Navigate("milestone_detail", event.milestone))
                }
            }
            is ViewEvent.ShowGoals -> {
                currentState = currentState.copy(showingGoals = true)
            }
            is ViewEvent.HideGoals -> {
                currentState = currentState.copy(showingGoals = false)
            }
            is ViewEvent.ToggleFilter -> {
                currentState = currentState.copy(showingFilter = !currentState.showingFilter)
            }
            is ViewEvent.AccountDetail -> onNavigationAction(Navigate("account_detail"))
            else -> {
                eventTracker.track(TrackingEvent.PerformanceHistoryOpened)
                onNavigationAction(Navigate("performance_history"))
            }
        }
    }


    /**
     * The month slice is rebuilt first and the current category filter is applied afterwards,
     * because the category filter reads currentDurationStats. This assumes a filter has already
     * been set, which updateState does whenever stats exist.
     */
    private fun updateItemsOnDurationChange(newDate: DateTime) {
        currentDurationStats = getFilteredItemsForDuration(newDate)
        val content = currentState.content
        currentState = currentState.copy(content = content?.copy(
                statChart = content.statChart?.copy(
                        chart = getUniqueItems(getFilterItemsForCategory(content.statChart!!.filter!!)),
                        selectedDate = newDate)))
    }

    /**
     * Keeps the current month slice and only reapplies the category filter to it.
     */
    private fun updateItemsForCategoryChange(category: StatCategory) {
        val filteredItems = getFilterItemsForCategory(category)
        val content = currentState.content
        currentState =
                currentState.copy(
                        content = content?.copy(
                                statChart = content.statChart?.copy(
                                        chart = getUniqueItems(filteredItems),
                                        filter = category)))
    }

    private fun getFilterItemsForCategory(category: StatCategory): Map<StatType, List<StatDto>> {
        // The "id_all" category returns the month slice unchanged. Any other category keeps every
        // stat type as a key but retains only stats whose category id matches, so stats with a
        // null category drop out and a type can end up with an empty list.
        return if (category.id == "id_all") {
            currentDurationStats
        } else {
            currentDurationStats.map {
                it.key to it.value.filter { item ->
                    item.category?.id == category.id
                }
            }.toMap()
        }
    }

    private fun getFilteredItemsForDuration(newDateTime: DateTime): Map<StatType, List<StatDto>> {
        // Each stat's date is normalised to the first day of its month at start of day and
        // compared for exact equality, so a stat on 17 March 14:05 matches only 1 March 00:00.
        // Callers must therefore pass an already normalised date, or nothing will match.
        return chartStats.map {
            it.key to it.value.filter { stat -> stat.date.withDayOfMonth(1).withTimeAtStartOfDay() == newDateTime }
        }.toMap()
    }

    /**
     * Produces one data set per stat type, in the map's iteration order.
     */
    private fun getUniqueItems(filteredItems: Map<StatType, List<StatDto>>): List<StatChartDataSet> {
        return filteredItems.map {
            val filteredList: List<StatDto>
            if (it.key == StatType.Overall) {
                // Keep all points for overall chart.
                filteredList = it.value
            } else {
                // Stats that share exactly the same date collapse to the one with the highest
                // value. For example, two entries on the same date with values 3 and 7 leave only
                // the 7.
                filteredList = it.value.groupBy { item -> item.date }.map { dateGroup ->
                    dateGroup.value.maxBy { item -> item.value }
                }
            }

            StatChartDataSet(
                    filteredList,
                    it.key
            )
        }
    }

    private fun updateGoal(id: String, target: Int) {
        // While the request runs, refreshing is true, and either outcome sets it back to false.
        userService.updateGoal(id, target)
                .applySchedulers(schedulersProvider)
                .doOnSubscribe {
                    currentState = currentState.copy(refreshing = true)
                }
                .subscribe(
                        { resp ->
                            val content = currentState.content
                            currentState =
                                    currentState.copy(
                                            refreshing = false,
                                            content = content?.copy(goals = listOf(resp.toUserGoal())))
                        },
                        {
                            // On failure, the error is logged under the screen name, the content
                            // stays unchanged and an error message is shown through navigation.
                            Timber.tag(screenName).e(it)
                            currentState = currentState.copy(refreshing = false)
                            val error = errorHandler.getErrorMessage(it)
                            onNavigationAction(ShowError(error))
                        }
                )
                .bindToLifecycle()

    }

    private fun fetchUserActivity() {
        // Runs the three requests on the io scheduler and emits only when all three succeed; any
        // single failure sends the whole load to the error branch. For the profile, only the first
        // emission of its stream is used.
        KtSingle.zip(
                statsProvider.getPerformanceActivity(),
                userService.getUserProfile(false).firstOrError(),
                getGoalsInfo(),
                schedulersProvider.io()
        )
                .doOnSubscribe {
                    // Clears any earlier error as soon as loading starts, so the view shows
                    // refreshing rather than the old error.
                    currentState = currentState.copy(refreshing = true, errorMessage = null)
                }
                .doOnSuccess {
                    // Runs once for each successful zip, before the result reaches the subscriber.
                    showNewActivityFeaturesSheet()
                }
                .applySchedulers(schedulersProvider)
                .subscribe(
                        { result ->
                            val totalChartStats = result.first.statChart
                            // chartStats must be set before updateState, because updateState
                            // derives the current month slice from it.
                            chartStats =
                                    totalChartStats.chart.map { it.type to it.stats }.toMap()
                            updateState(result)
                        },
                        {
                            // On failure, the previous content is kept and only the error message
                            // and the refreshing flag change.
                            Timber.tag(screenName).e(it)
                            val error = errorHandler.getErrorMessage(it)
                            currentState = currentState.copy(
                                    refreshing = false,
                                    errorMessage = error)
                        })
                .bindToLifecycle()
    }

    private fun updateState(result: Triple<PerformanceActivity, UserProfileEntity, Pair<List<UserGoal>, List<Milestone>>>) {
        val performance = result.first
        val goals = result.third
        val user = result.second
        var stats = performance.statChart
        val summary = performance.summaryStats
        // The scroll decision comes from the unfiltered chart and ignores any month or category
        // filter.
        val shouldScrollToCurrentDuration = hasMinData(stats)
        // Month and category filtering run only when at least one stat exists, and in that case
        // endPeriod is assumed to be non-null.
        if (hasStats(stats)) {
            val filter = StatCategory("id_all", null)
            // Make sure we are showing current month filter, in the form the stats are matched in.
            val date = stats.endPeriod!!
            // Normalises the end date the same way the month filter does. For example, an
            // endPeriod of 28 May 18:30 becomes 1 May 00:00, so the current month's stats match.
            val dateToFilter = date.withDayOfMonth(1).withTimeAtStartOfDay()
            currentDurationStats = getFilteredItemsForDuration(dateToFilter)
            // The chart is reset to the "id_all" filter, while summaryStats are built from the
            // full unfiltered chart rather than from the monthly slice.
            stats = stats.copy(
                    chart = getUniqueItems(getFilterItemsForCategory(filter)),
                    summaryStats = buildSummaryStats(performance.statChart),
                    filter = filter,
                    shouldScrollToCurrentDuration = shouldScrollToCurrentDuration)
        } else {
            stats = stats.copy(shouldScrollToCurrentDuration = shouldScrollToCurrentDuration)
        }
        // Content is built from positional arguments, so their order must follow the Content
        // constructor.
        val newContent = PerformanceActivityContract.Content(
                summary.copy(
                        shouldShowFirstInstance = !user.hasSeenFirstInstance),
                goals.first,
                brandService.currentBrand().brandMetaData(),
                goals.second,
                stats,
                performance.summaryStats.currentMonth,
                performance.comparisonStats,
                getSummaryChart(performance),
                performance.overallPerformance,
                brandService.currentBrand().showsHistory()
        )

        currentState =
                currentState.copy(
                        refreshing = false,
                        content = newContent,
                        errorMessage = null,
                        showUserStreak = brandService.isStreakEnabled(),
                        eventPromotion = authService.session.eventPromotion,
                        milestoneCellHeightPx = brandService.currentBrand().milestoneCellHeightPx(),
                        shouldShowGoals = brandService.currentBrand().shouldShowGoals())

    }

    private fun getSummaryChart(performance: PerformanceActivity): Map<String, Int>? {
        val summaryChart = performance.summaryChart?.toMutableMap()
        // When the brand asks for it, the first entry in the map's iteration order is removed; for
        // {a=1, b=2} only b=2 remains. keys.first() throws if the map is empty.
        return (if (brandService.currentBrand().skipFirstSummaryEntry()) {
            summaryChart?.apply {
                remove(keys.first())
            }
        } else {
            summaryChart
        })?.toImmutableMap()
    }


    private fun hasMinData(statChartInfo: StatChartDto): Boolean {
        // Only the first chart data set is counted. For example, counts 2 and 3 sum to 5, which
        // passes a minimum of 4. This also assumes the chart holds at least one data set.
        val summaryNumberList = statChartInfo.chart[0].stats.map { it.count }
        return summaryNumberList.sum() >= brandService.currentBrand().minActivityCount()
    }

    // True when the chart holds at least one stat.
    private fun hasStats(statChartInfo: StatChartDto): Boolean {
        return statChartInfo.chart.map { it.stats.size }.sum() > 0
    }

    private fun getGoalsInfo(): Single<Pair<List<UserGoal>, List<Milestone>>> {
        // Brands without goals get empty lists, so the outer zip still receives three sources and
        // no goal or milestone request is made.
        return if (brandService.currentBrand().shouldShowGoals()) {
            KtSingle.zip(
                    userService.getGoals(),
                    milestoneProvider.getMilestones(),
                    schedulersProvider.io())
        } else {
            Single.just(Pair(listOf<UserGoal>(), listOf<Milestone>()))
        }
    }

    private fun showNewActivityFeaturesSheet() {
        if (userService.shouldShowActivityFeatures) {
            // The flag is cleared before navigating, so the features sheet appears at most once
            // for as long as the flag stays false.
            userService.shouldShowActivityFeatures = false
            onNavigationAction(Navigate("new_activity_features"))
        }
    }

    companion object {
        /**
         * Used both for screen tracking and as the log tag.
         */
        const val screenName = "Activity Screen"
    }
}
