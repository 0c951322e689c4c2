/*
 * Shows one video category as a paged list, driven by a view model that receives events and sends
 * back view states. Setup reads the category and its first filters from the navigation arguments,
 * attaches the adapter and sends the first Load event. Each state update shows one of three
 * things: placeholder rows while loading, an error message, or the video rows followed by an
 * optional loading or retry row. Taps on video rows open other screens directly, while bookmark,
 * filter, retry and next-page requests go to the view model as events.
 */
package com.cyvator.video

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.therowhouse.R
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.video.VideoCategoryContract.ViewEvent
import com.cyvator.core.video.VideoCategoryContract.ViewModel
import com.cyvator.core.video.VideoCategoryContract.ViewState
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.core.video.entities.VideoFilters
import com.cyvator.databinding.FragmentVideoCategoryBinding
import com.cyvator.delegates.BindFragment
import com.cyvator.items.ListItem
import com.cyvator.items.LoadingItem
import com.cyvator.items.PagedItemsAdapter
import com.cyvator.items.RetryItem
import com.cyvator.video.items.SkeletonItem
import com.cyvator.video.items.VideoItem
import javax.inject.Inject

class VideoCategoryFragment @Inject constructor(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>(), VideoCategoryFragmentHandler {

    override val fragmentViewModel: ViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentVideoCategoryBinding by BindFragment(R.layout.fragment_video_category)
    private val args: VideoCategoryFragmentArgs by navArgs()

    /**
     * The adapter is given requestNextPage, so any next-page request it makes reaches the view
     * model as a LoadNextPage event.
     */
    private val itemsAdapter = PagedItemsAdapter(::requestNextPage)

    override fun setupView() {
        super.setupView()
        binding.handler = this
        binding.categoryTitle = args.category.title
        binding.filters = args.filters
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
        sendEvent(ViewEvent.Load(category = args.category))
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.title = state.title
        // A null filters field keeps the filters already shown, which start as those from the
        // navigation arguments.
        state.filters?.let { binding.filters = it }
        when {
            state.content.isLoading -> {
                binding.errorMessage = null
                // Placeholder rows while the first page loads
                itemsAdapter.setItems(List(10) { SkeletonItem() })
            }
            // This branch does not call setItems, so the current rows are not replaced; only the
            // retry row is removed before the message is shown.
            state.content.error != null -> {
                itemsAdapter.removeRetryItem()
                binding.errorMessage = state.content.error
            }
            else -> {
                binding.errorMessage = null
                displayVideos(state.content)
            }
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        // Only a Navigate action keyed "filters" is handled here. Its payload is cast to
        // VideoFilters, so any other payload type for that key throws ClassCastException. All
        // other actions go to the base class.
        when (action) {
            is NavigationAction.Navigate -> when (action.key) {
                "filters" -> displayVideoFilters(action.payload as VideoFilters)
                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    private fun displayVideos(content: PaginatedViewState<VideoDto>) {
        val listItems = mutableListOf<ListItem>()
        content.items?.apply {
            listItems.addAll(map {
                VideoItem(it, onClick = ::onVideoClicked, onBookmark = ::onBookmarkVideo)
            })
        }
        // A null items list gives no rows and no empty message. Only a non-null empty list sets
        // the message, which replaces the null that onViewStateUpdate just set.
        if (content.items?.isEmpty() == true) {
            binding.errorMessage = getString(R.string.videos_empty_playlist_message)
        }
        // If both flags are set, both rows are added, with the loading row before the retry row.
        if (content.pagination.isLoadingNextPage) {
            listItems.add(LoadingItem())
        }
        if (content.pagination.nextPageError != null) {
            listItems.add(RetryItem(::requestNextPage))
        }
        itemsAdapter.setItems(listItems, true)
        itemsAdapter.setHasNextPage(content.pagination.hasNextPage)
    }

    override fun onFilterClicked() {
        sendEvent(ViewEvent.FilterClicked)
    }

    /**
     * Opens the details screen directly, while bookmarking is sent to the view model.
     */
    private fun onVideoClicked(video: VideoDto) {
        findNavController().navigate(
            VideoCategoryFragmentDirections.actionVideoToDetails(video)
        )
    }

    private fun displayVideoFilters(filters: VideoFilters) {
        findNavController().navigate(
            VideoCategoryFragmentDirections.actionVideoToFilters(filters)
        )
    }

    private fun onBookmarkVideo(video: VideoDto) {
        sendEvent(ViewEvent.BookmarkVideo(video))
    }

    private fun requestNextPage() {
        sendEvent(ViewEvent.LoadNextPage)
    }

    override fun onRetryClick() {
        sendEvent(ViewEvent.RetryClicked)
    }

}
