/*
 * Shows the user's bookmarked videos by rendering each view state from the injected view model and
 * sending user actions back to it as events. setupView connects the binding's handler and the
 * recycler view. Each state then replaces the adapter's rows with loading placeholders, an error
 * with no rows, or video rows. Swiping a row and tapping its remove control both send a
 * RemoveVideo event, and tapping a row opens that video's details.
 */
package com.cyvator.video

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.ItemsViewAdapter
import com.therowhouse.R
import com.cyvator.core.ActionRetryToolbarHandler
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.video.BookmarksContract
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.databinding.FragmentBookmarksBinding
import com.cyvator.delegates.BindFragment
import com.cyvator.video.list.EmptyItem
import com.cyvator.items.LoadingItem
import com.cyvator.video.list.SwipeCallback
import com.cyvator.video.items.VideoItem

/**
 * Bookmarked videos screen
 */
class BookmarksFragment(viewModelFactory: ViewModelFactory<BookmarksContract.ViewModel>)
    : AbstractFragment<BookmarksContract.ViewState, BookmarksContract.ViewEvent>(), ActionRetryToolbarHandler {

    override val binding: FragmentBookmarksBinding by BindFragment(R.layout.fragment_bookmarks)
    /**
     * The view model is built by the factory passed into the constructor.
     */
    override val fragmentViewModel: BookmarksContract.ViewModel by viewModels { viewModelFactory }
    private val itemsAdapter = ItemsViewAdapter()

    override fun setupView() {
        super.setupView()
        binding.setHandler(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
            // Swiping a row passes its view holder to onSwipeDelete.
            ItemTouchHelper(SwipeCallback(::onSwipeDelete)).attachToRecyclerView(this)
        }
    }

    override fun onViewStateUpdate(state: BookmarksContract.ViewState) {
        binding.setInEditMode(state.inEditMode)
        // Becomes true once loading is over and the video list is null or empty, even when an
        // error message is also shown.
        binding.setEmpty(!state.isLoading && state.videos.isNullOrEmpty())
        // Loading is checked before the error, so a state that has both shows placeholders and
        // clears the error.
        when {
            state.isLoading -> {
                binding.setError(null)
                // Ten placeholder rows while loading
                itemsAdapter.replaceItems((0..9).map { LoadingItem() })
            }
            state.errorMessage != null -> {
                itemsAdapter.clearAllRecyclerItems()
                binding.setError(state.errorMessage)
            }
            else -> {
                binding.setError(null)
                // When videos is null, the adapter keeps the rows it already had.
                state.videos?.let {
                    displayVideos(it, state.inEditMode)
                }
            }
        }
    }

    private fun displayVideos(videos: List<VideoDto>, inEditMode: Boolean) {
        // An empty list shows one EmptyItem row, and each VideoItem gets the current edit mode.
        itemsAdapter.replaceItems(if (videos.isNotEmpty()) {
            videos.map { VideoItem(it, inEditMode, ::displayVideoDetails, onRemove = ::removeVideoClick) }
        } else {
            listOf(EmptyItem())
        }, true)
    }

    override fun onRetryClick() {
        sendEvent(BookmarksContract.ViewEvent.RetryClick)
    }

    override fun onAction() {
        sendEvent(BookmarksContract.ViewEvent.ActionClick)
    }

    private fun removeVideoClick(video: VideoDto) {
        sendEvent(BookmarksContract.ViewEvent.RemoveVideo(video))
    }

    private fun onSwipeDelete(viewHolder: RecyclerView.ViewHolder) {
        (itemsAdapter.getItem(viewHolder.adapterPosition) as? VideoItem)?.video?.let {
            removeVideoClick(it)
        }
    }

    private fun displayVideoDetails(video: VideoDto) {
        findNavController().navigate(BookmarksDirections.toVideoDetails(video))
    }
}
