/*
 * Shows one milestone and lets the user share it. The milestone comes from the "payload" argument
 * and is passed to the view model as Init. Share goes through the view model, which answers with a
 * "share" navigation action that opens the system chooser. Returning to the screen while isSharing
 * is still set sends ShareDismissed.
 */
package com.cyvator.account

import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cyvator.core.account.MilestoneDetailContract.ViewEvent
import com.cyvator.core.account.MilestoneDetailContract.ViewModel
import com.cyvator.core.account.MilestoneDetailContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentMilestoneDetailBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** A milestone reached (the "payload" argument), to be shared. */
class MilestoneDetailFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentMilestoneDetailBinding by BindFragment(R.layout.fragment_milestone_detail)

    /**
     * If the argument is missing or is not a Milestone, no Init is sent and the screen stays
     * empty.
     */
    override fun setupView() {
        (arguments?.getSerializable("payload") as? Milestone)?.let { sendEvent(ViewEvent.Init(it, 0, null)) }
        binding.shareButton.setOnClickListener { sendEvent(ViewEvent.ShareClick) }
    }

    /**
     * The chooser gives no result, so coming back to the fragment is the only sign that sharing
     * has ended.
     */
    override fun onResume() {
        super.onResume()
        // Back from the share sheet.
        if (fragmentViewModel.currentState.isSharing) sendEvent(ViewEvent.ShareDismissed)
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.name.text = state.milestone?.let { getString(R.string.account_milestone_reached, it.name) }
        // The date is shown as day, full month name and year. If there is no date and no extra
        // text, the joined text is empty and the view is hidden.
        binding.extra.text = listOfNotNull(state.date?.toString("d MMMM yyyy"), state.extra).joinToString("\n")
        binding.extra.isVisible = binding.extra.text.isNotEmpty()
        // The button stays off while a share is open, so only one chooser is started at a time.
        binding.shareButton.isEnabled = state.milestone != null && !state.isSharing
    }

    /**
     * Only a Navigate action keyed "share" whose payload is a Pair with a Milestone first is
     * handled here. Every other action, including a malformed share, goes to the base class.
     */
    override fun onNavigationAction(action: NavigationAction) {
        val share = (action as? NavigationAction.Navigate)?.takeIf { it.key == "share" }
        val milestone = (share?.payload as? Pair<*, *>)?.first as? Milestone ?: return super.onNavigationAction(action)
        val text = getString(R.string.account_share_text, milestone.name)
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }
}
