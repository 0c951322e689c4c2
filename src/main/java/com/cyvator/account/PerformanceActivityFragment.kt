/*
 * Shows the activity screen. setupView turns each control into a ViewEvent; the goals button reads
 * the current state to choose between show and hide. Each ViewState first draws progress, the
 * guest note and the error, then, if there is content, the month, the totals, a text chart, the
 * category filter, the goals, the milestones and the history button. The filter's categories build
 * up across states in the categories set, which starts with an "all" entry whose id is ALL.
 */
package com.cyvator.account

import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cyvator.core.account.PerformanceActivityContract.ViewEvent
import com.cyvator.core.account.PerformanceActivityContract.ViewModel
import com.cyvator.core.account.PerformanceActivityContract.ViewState
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.home.entities.StatCategory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentPerformanceActivityBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R
import kotlin.math.roundToInt

/** The user's activity: the month's chart by category, the goals, the milestones and a way to the history. */
class PerformanceActivityFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentPerformanceActivityBinding by BindFragment(R.layout.fragment_performance_activity)

    /** The categories met in the chart so far, offered by the filter. */
    private val categories = linkedSetOf(StatCategory(ALL, null))

    override fun setupView() {
        binding.retryButton.setOnClickListener { sendEvent(ViewEvent.Retry) }
        binding.previousMonth.setOnClickListener { sendEvent(ViewEvent.DurationChanged(forward = false)) }
        binding.nextMonth.setOnClickListener { sendEvent(ViewEvent.DurationChanged(forward = true)) }
        binding.filterButton.setOnClickListener { sendEvent(ViewEvent.ToggleFilter) }
        // The goals button toggles between the two events based on whether the view model is
        // currently showing goals.
        binding.goalsButton.setOnClickListener {
            sendEvent(if (fragmentViewModel.currentState.showingGoals) ViewEvent.HideGoals else ViewEvent.ShowGoals)
        }
        binding.historyButton.setOnClickListener { sendEvent(ViewEvent.PerformanceHistory) }
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.progress.isVisible = state.refreshing
        binding.guestText.isVisible = state.isGuest
        binding.errorText.text = state.errorMessage
        binding.errorText.isVisible = state.errorMessage != null
        binding.retryButton.isVisible = state.errorMessage != null
        val content = state.content
        binding.content.isVisible = content != null
        // Without content the method stops here, and the filter, goal and milestone views keep
        // what they last showed.
        if (content == null) return

        val chart = content.statChart
        binding.month.text = chart?.selectedDate?.toString("MMMM yyyy")
        // Totals of {a=3, b=5} are shown as "a: 3 · b: 5".
        binding.summary.text = content.currentMonth.totals.entries.joinToString(" · ") { "${it.key}: ${it.value}" }
        // Each stat set becomes one line: its type, then its values rounded to whole numbers. For
        // example, values 2.4 and 2.5 give "type: 2, 3".
        binding.chart.text = chart?.chart.orEmpty().joinToString("\n") { set ->
            "${set.type}: " + set.stats.joinToString(", ") { it.value.roundToInt().toString() }
        }
        // Categories are only ever added, so one seen in an earlier month stays in the filter.
        // Stats with no category add nothing.
        chart?.chart.orEmpty().forEach { set -> set.stats.mapNotNullTo(categories) { it.category } }
        binding.filters.removeAllViews()
        if (state.showingFilter) categories.forEach { category ->
            binding.filters.addView(Button(requireContext()).apply {
                // Only the "all" entry is seeded with a null name, and a null name shows the "all
                // categories" label.
                text = category.name ?: getString(R.string.account_all_categories)
                // With no filter set, the comparison falls back to ALL, so the "all" button is the
                // one selected.
                isSelected = category.id == (chart?.filter?.id ?: ALL)
                setOnClickListener { sendEvent(ViewEvent.CategorySelected(category)) }
            })
        }
        binding.goalsButton.isVisible = state.shouldShowGoals
        binding.goals.removeAllViews()
        // Goals are drawn only when they are both allowed and toggled open.
        if (state.shouldShowGoals && state.showingGoals) content.goals.forEach(::addGoal)
        binding.milestones.removeAllViews()
        content.milestones.forEach(::addMilestone)
        binding.historyButton.isVisible = content.showsHistory
    }

    /**
     * Each goal row shows progress against the target and an editable number with a set button.
     */
    private fun addGoal(goal: UserGoal) {
        val row = LinearLayout(requireContext())
        row.addView(TextView(requireContext()).apply { text = getString(R.string.account_goal, goal.progress, goal.target) })
        val target = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(goal.target.toString())
        }
        row.addView(target)
        row.addView(Button(requireContext()).apply {
            setText(R.string.account_set_goal)
            setOnClickListener {
                // Empty or non-numeric input, or a number too large for an Int, gives null and
                // sends nothing.
                target.text.toString().toIntOrNull()?.let { sendEvent(ViewEvent.GoalUpdated(goal.id, it)) }
            }
        })
        binding.goals.addView(row)
    }

    private fun addMilestone(milestone: Milestone) {
        binding.milestones.addView(Button(requireContext()).apply {
            // Locked milestones still get a button and can be selected; only their label changes.
            text = if (milestone.achieved) milestone.name else getString(R.string.account_locked, milestone.name)
            setOnClickListener { sendEvent(ViewEvent.MilestoneSelected(milestone)) }
        })
    }

    private companion object {
        const val ALL = "id_all"
    }
}
