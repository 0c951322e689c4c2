/*
 * Lists the user's classes month by month, with a retry button. Each ViewState fills one status
 * line and rebuilds one text row per history item.
 */
package com.cyvator.account

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cyvator.core.account.PerformanceHistoryContract.ViewEvent
import com.cyvator.core.account.PerformanceHistoryContract.ViewModel
import com.cyvator.core.account.PerformanceHistoryContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentPerformanceHistoryBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The classes of each past month, newest first. */
class PerformanceHistoryFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentPerformanceHistoryBinding by BindFragment(R.layout.fragment_performance_history)

    override fun setupView() {
        binding.retryButton.setOnClickListener { sendEvent(ViewEvent.Refresh) }
    }

    override fun onViewStateUpdate(state: ViewState) {
        val history = state.performanceHistory
        // Loading comes first, then the error, and only after that the brand name.
        binding.status.text = when {
            state.isLoading -> getString(R.string.account_loading)
            state.errorMessage != null -> state.errorMessage
            else -> history?.brand?.name
        }
        binding.retryButton.isVisible = state.errorMessage != null
        binding.items.removeAllViews()
        history?.items.orEmpty().forEach { item ->
            binding.items.addView(TextView(requireContext()).apply {
                // An item without a month is labelled by its id. Each row gives the month, or that
                // id, and the class count.
                text = getString(R.string.account_history_item, item.month?.toString("MMMM yyyy") ?: item.id, item.classCount)
                // Items that are not enabled are drawn in the disabled state.
                isEnabled = item.isEnabled
            })
        }
    }
}
