/*
 * Resolves every view of the performance screen by id in one pass: loading, guest, error and
 * content areas, month paging buttons, a summary, a chart text, and filter, goal, milestone and
 * history sections. The class holds no state, and the caller does all toggling through these
 * fields.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentPerformanceActivityBinding(root: View) : ViewDataBinding(root) {
    /**
     * Declared as plain View, so the layout may use any view class for progress and content
     * without the cast failing.
     */
    val progress: View = root.findViewById(R.id.progress)
    val guestText: TextView = root.findViewById(R.id.guestText)
    val errorText: TextView = root.findViewById(R.id.errorText)
    val retryButton: Button = root.findViewById(R.id.retryButton)
    val content: View = root.findViewById(R.id.content)
    val month: TextView = root.findViewById(R.id.month)
    val previousMonth: Button = root.findViewById(R.id.previousMonth)
    val nextMonth: Button = root.findViewById(R.id.nextMonth)
    val summary: TextView = root.findViewById(R.id.summary)
    val chart: TextView = root.findViewById(R.id.chart)
    val filterButton: Button = root.findViewById(R.id.filterButton)
    val filters: LinearLayout = root.findViewById(R.id.filters)
    val goalsButton: Button = root.findViewById(R.id.goalsButton)
    val goals: LinearLayout = root.findViewById(R.id.goals)
    val milestones: LinearLayout = root.findViewById(R.id.milestones)
    val historyButton: Button = root.findViewById(R.id.historyButton)
}
