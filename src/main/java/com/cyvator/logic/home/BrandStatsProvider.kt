package com.cyvator.logic.home

import com.cyvator.core.home.entities.PerformanceActivity
import com.cyvator.core.home.entities.PerformanceHistory
import com.cyvator.core.home.entities.buildSummaryStats
import com.cyvator.logic.service.UserService
import io.reactivex.Single

/** The activity stats of the user at the current brand. */
class BrandStatsProvider(private val userService: UserService) {

    /** The activity with the chart's summary filled in when the backend left it out. */
    fun getPerformanceActivity(): Single<PerformanceActivity> =
        userService.getPerformanceActivity().map { activity ->
            if (activity.statChart.summaryStats != null) activity
            else activity.copy(statChart = activity.statChart.copy(summaryStats = buildSummaryStats(activity.statChart)))
        }

    /** The history, newest month first. */
    fun performanceHistory(): Single<PerformanceHistory> =
        userService.getPerformanceHistory().map { history ->
            history.copy(items = history.items.sortedByDescending { it.month?.millis ?: Long.MIN_VALUE })
        }
}
