/*
 * Shows the video filter options for the id passed in navigation arguments, grouped under section
 * headers. Setup sends a load event, and each view state the view model pushes then redraws the
 * screen as a loading state, an error state or the filter list. Taps on options, show-all rows and
 * the toolbar action become events sent back to the view model. The fragment reads which sections
 * are expanded from the state rather than tracking it itself.
 */
package com.cyvator.video

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.fueled.reclaim.ItemsViewAdapter
import com.therowhouse.R
import com.cyvator.account.items.ShowAllItem
import com.cyvator.booking.items.SectionHeaderItem
import com.cyvator.core.ActionToolbarHandler
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.video.VideosFilterContract
import com.cyvator.core.video.entities.VideoFilterValueDto
import com.cyvator.core.video.entities.isInstructor
import com.cyvator.databinding.FragmentVideosFilterBinding
import com.cyvator.delegates.BindFragment
import com.cyvator.extensions.setupRecyclerView
import com.cyvator.items.ListItem
import com.cyvator.video.items.FilterOptionItem

/**
 * The view model factory arrives through the constructor, so the fragment has to be created by a
 * fragment factory that supplies it, not by a no-argument constructor.
 */
class VideosFilterFragment(
    viewModelFactory: ViewModelFactory<VideosFilterContract.ViewModel>
) : AbstractFragment<VideosFilterContract.ViewState, VideosFilterContract.ViewEvent>(), ActionToolbarHandler {

    override val fragmentViewModel by viewModels<VideosFilterContract.ViewModel> { viewModelFactory }
    override val binding by BindFragment<FragmentVideosFilterBinding>(R.layout.fragment_videos_filter)
    private val itemsAdapter = ItemsViewAdapter()
    private val args by navArgs<VideosFilterFragmentArgs>()

    override fun setupView() {
        super.setupView()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
        binding.toolbar.apply {
            title = getString(R.string.toolbar_title_filter)
            actionText = getString(R.string.button_title_save)
            toolbarHandler = this@VideosFilterFragment
        }
        setupRecyclerView(binding.recyclerView)
        sendEvent(VideosFilterContract.ViewEvent.LoadEvent(args.id))
    }

    override fun onViewStateUpdate(state: VideosFilterContract.ViewState) {
        super.onViewStateUpdate(state)
        // The branch order sets priority: loading hides any error or data, and an error hides
        // data.
        when {
            state.isLoading -> {
                // The list is emptied so old filters do not stay visible behind the loading
                // indicator.
                itemsAdapter.clearAllRecyclerItems()
                binding.setLoading(true)
                binding.errorContainer.setVisible(false)
            }

            state.error != null -> {
                itemsAdapter.clearAllRecyclerItems()
                binding.setLoading(false)
                binding.errorContainer.apply {
                    setMessage(state.error)
                    setVisible(true)
                }
            }

            else -> {
                binding.setLoading(false)
                binding.errorContainer.setVisible(false)
                displayFilters(state)
            }
        }
    }

    private fun displayFilters(state: VideosFilterContract.ViewState) {
        // The callbacks are taken once, and every item built in this pass shares them.
        val onFilterOptionToggled = ::onFilterOptionToggled
        val onShowAllToggled = ::onShowAllToggled
        val items = mutableListOf<ListItem>()
        state.filters.forEach { filter ->
            val title = if (filter.isInstructor()) {
                getString(R.string.instructor)
            } else {
                filter.title
            }
            items += SectionHeaderItem(title)

            val size = filter.values.size
            // A filter with no entry in the expanded map counts as collapsed.
            val expanded = state.expandedStates[filter.id] ?: false
            val expandable = size > 5
            // Filters with more than five options show only the first five until expanded.
            val countToShow = when {
                !expandable -> size
                expanded -> size
                else -> 5
            }
            // For example, eight values collapsed give five option rows and a show-all row. Eight
            // values expanded give eight rows and the show-all row. Four values give four rows and
            // no show-all row.
            filter.values.take(countToShow).forEach { value ->
                items += FilterOptionItem(value, onFilterOptionToggled)
            }

            if (expandable) {
                items += ShowAllItem(filter.id, expanded, onShowAllToggled)
            }
        }
        // The whole list is replaced on each data state, so every update rebuilds all rows.
        itemsAdapter.replaceItems(items, true)
    }

    private fun onFilterOptionToggled(filterOption: VideoFilterValueDto) {
        sendEvent(VideosFilterContract.ViewEvent.FilterOptionToggledEvent(filterOption))
    }

    private fun onShowAllToggled(id: String, isExpanded: Boolean) {
        // The flag is inverted, so the event carries the requested state: tapping a collapsed row
        // sends true.
        sendEvent(VideosFilterContract.ViewEvent.ShowAllToggledEvent(id, !isExpanded))
    }

    /**
     * The action is labelled with the save string, but the fragment only sends the back event and
     * stores nothing itself.
     */
    override fun onAction() {
        sendEvent(VideosFilterContract.ViewEvent.BackEvent)
    }
}
