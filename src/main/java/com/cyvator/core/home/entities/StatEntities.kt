package com.cyvator.core.home.entities

import com.cyvator.core.home.HomeContract.StatType
import org.joda.time.DateTime

/** A class category to filter stats by; the id "id_all" stands for every category. */
data class StatCategory(val id: String, val name: String?)

/** One point of a chart: [count] activities worth [value] on [date]. */
data class StatDto(
    val category: StatCategory? = null,
    val date: DateTime,
    val value: Double = 0.0,
    val count: Int = 0
)

data class StatChartDataSet(val stats: List<StatDto>, val type: StatType)

/** Per stat type, the total count of activities in [month] (yyyy-MM). */
data class MonthStats(val month: String = "", val totals: Map<StatType, Int> = emptyMap())

data class SummaryStats(
    val currentMonth: MonthStats = MonthStats(),
    val shouldShowFirstInstance: Boolean = false
)

/** Activities this month against the month before. */
data class ComparisonStats(val currentMonthCount: Int = 0, val previousMonthCount: Int = 0)

/** Activities over the whole membership. */
data class OverallPerformance(val totalClasses: Int = 0, val totalMinutes: Int = 0)

data class StatChartDto(
    val chart: List<StatChartDataSet> = emptyList(),
    val selectedDate: DateTime? = null,
    val filter: StatCategory? = null,
    val endPeriod: DateTime? = null,
    val summaryStats: SummaryStats? = null,
    val shouldScrollToCurrentDuration: Boolean = false
)

data class PerformanceActivity(
    val statChart: StatChartDto = StatChartDto(),
    val summaryStats: SummaryStats = SummaryStats(),
    val comparisonStats: ComparisonStats? = null,
    val summaryChart: Map<String, Int>? = null,
    val overallPerformance: OverallPerformance? = null
)

/**
 * Sums the counts of each data set of [statChart] over the month of its end period (the current
 * month; today's when there is no end period).
 */
fun buildSummaryStats(statChart: StatChartDto): SummaryStats {
    val month = (statChart.endPeriod ?: DateTime.now()).withDayOfMonth(1).withTimeAtStartOfDay()
    val nextMonth = month.plusMonths(1)
    val totals = statChart.chart.associate { dataSet ->
        dataSet.type to dataSet.stats
            .filter { !it.date.isBefore(month) && it.date.isBefore(nextMonth) }
            .sumOf { it.count }
    }
    return SummaryStats(
        currentMonth = MonthStats(month.toString("yyyy-MM"), totals),
        shouldShowFirstInstance = statChart.summaryStats?.shouldShowFirstInstance ?: false
    )
}
