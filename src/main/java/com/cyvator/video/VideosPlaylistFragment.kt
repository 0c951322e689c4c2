/*
 * Shows one playlist's child playlists in a paged list under a collapsing header that is the
 * target of a shared-element transition. setupView wires the binding, header tinting and
 * transitions, then asks the view model to load the playlist from the navigation arguments. Each
 * state the view model emits goes through onViewStateUpdate, which fills the single adapter with
 * placeholders, an error card, or items plus a paging footer. Paging, retry and item clicks are
 * sent back as events or become navigation to the videos screen.
 */
package com.cyvator.video

import android.view.animation.AnimationUtils
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionInflater
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.therowhouse.R
import com.cyvator.booking.items.ErrorItem
import com.cyvator.core.ErrorAndBackNavHandler
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.video.VideosPlaylistContract
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.cyvator.databinding.FragmentVideosPlaylistBinding
import com.cyvator.delegates.BindFragment
import com.cyvator.extensions.getColorCompat
import com.cyvator.items.ListItem
import com.cyvator.items.LoadingItem
import com.cyvator.items.PagedItemsAdapter
import com.cyvator.items.RetryItem
import com.cyvator.text.Text
import com.cyvator.video.items.PlaylistItem
import com.cyvator.video.items.PlaylistLoadingItem
import javax.inject.Inject

class VideosPlaylistFragment @Inject constructor(viewModelFactory: ViewModelFactory<VideosPlaylistContract.ViewModel>) :
    AbstractFragment<VideosPlaylistContract.ViewState, VideosPlaylistContract.ViewEvent>(),
    ErrorAndBackNavHandler {

    override val fragmentViewModel: VideosPlaylistContract.ViewModel by viewModels { viewModelFactory }
    override val binding: FragmentVideosPlaylistBinding by BindFragment(R.layout.fragment_videos_playlist)
    private val args by navArgs<VideosPlaylistFragmentArgs>()

    /**
     * The adapter gets requestNextPage as its paging callback, and each call of it sends
     * LoadNextPage to the view model.
     */
    private val itemsAdapter = PagedItemsAdapter(::requestNextPage)

    override fun setupView() {
        super.setupView()
        with(binding) {
            setEventsListener(this@VideosPlaylistFragment)
            setPlaylist(args.playlist.title)

            // Set names for shared element transitions
            imageView.transitionName = "hero_image_${args.playlist.id}"
            // Names include the playlist id so they differ per playlist, and they must equal the
            // names on the source screen's views for the framework to pair them.
            gradientView.transitionName = "gradient_${args.playlist.id}"
            titleTextView.transitionName = "title_${args.playlist.id}"

            with(playlistsRecyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = itemsAdapter
            }

            // Mutating gives this toolbar its own drawable state, so the tinting below does not
            // change other drawables loaded from the same resource.
            toolbar.navigationIcon = toolbar.navigationIcon?.mutate()
            val collapsingToolbarLayout =
                appBarLayout.children.filterIsInstance<CollapsingToolbarLayout>().firstOrNull()
            // Tint the navigation icon depending on whether the collapsing toolbar shows its scrim
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (collapsingToolbarLayout != null) {
                    // verticalOffset is 0 when expanded and negative while collapsing. With height
                    // 600 and trigger 200, offset -450 leaves 150 visible, which is below 200, so
                    // the icon takes icon_tint_color and the toolbar is marked collapsed. Offset
                    // -300 leaves 300 visible, so the icon stays white.
                    val isScrimVisible =
                        (collapsingToolbarLayout.height + verticalOffset) < collapsingToolbarLayout.scrimVisibleHeightTrigger
                    toolbar.navigationIcon?.setTint(
                        requireContext().getColorCompat(if (isScrimVisible) R.color.icon_tint_color else R.color.white)
                    )
                    setToolbarCollapsed(isScrimVisible)
                }
            })

            setTopBarText(args.playlist.description)
        }

        // Transition that leaves out the hero image
        val transition = Fade().apply {
            setInterpolator(
                AnimationUtils.loadInterpolator(
                    requireContext(),
                    android.R.interpolator.linear_out_slow_in
                )
            )
            // The hero image is animated by the shared-element move transition instead, so fading
            // it as well would conflict.
            excludeTarget(R.id.imageView, true)
        }

        enterTransition = transition

        sharedElementEnterTransition = (
            TransitionInflater.from(requireContext()).inflateTransition(
                android.R.transition.move
            )
        )

        sendEvent(VideosPlaylistContract.ViewEvent.LoadPlaylists(args.playlist))
    }

    override fun onViewStateUpdate(state: VideosPlaylistContract.ViewState) {
        // Order decides priority: loading beats error, and error beats empty. Empty applies only
        // when items is non-null and empty; null items with no error fall through to
        // displayPlaylists.
        when {
            // Ten placeholder rows stand in for content during the first load.
            state.playlists.isLoading -> itemsAdapter.setItems((0..9).map { PlaylistLoadingItem() })
            state.playlists.error != null -> displayError(Text.Literal(state.playlists.error ?: ""))
            state.playlists.items?.isEmpty() == true -> displayError(Text.Resource(R.string.videos_empty_playlist_message))
            else -> displayPlaylists(state.playlists)
        }
    }

    private fun displayPlaylists(data: PaginatedViewState<VideosPlaylistDto>) {
        val onClick: (VideosPlaylistDto) -> Unit = ::onPlaylistClicked
        val items = mutableListOf<ListItem>()

        data.items?.forEach { items += PlaylistItem(it, showFullImage = true, onClick) }
        // The loading and retry footers are checked separately, so both are appended if both flags
        // are set.
        if (data.pagination.isLoadingNextPage) items += LoadingItem()
        if (data.pagination.nextPageError != null) items += RetryItem(::requestNextPage)

        itemsAdapter.setItems(items, preserveScrollPosition = true)
        // Tells the adapter whether it should keep calling requestNextPage.
        itemsAdapter.setHasNextPage(data.pagination.hasNextPage)
    }

    /**
     * Replaces the whole list with one error card whose button runs onRetryClick.
     */
    private fun displayError(message: Text) {
        itemsAdapter.setItems(
            items = listOf(
                ErrorItem(
                    Text.Resource(R.string.videos_error_title),
                    message,
                    Text.Resource(R.string.retry),
                    ::onRetryClick
                )
            ),
            preserveScrollPosition = true
        )
    }

    /**
     * Serves both the error card's button and the ErrorAndBackNavHandler contract, sending the
     * same Retry event.
     */
    override fun onRetryClick() {
        sendEvent(VideosPlaylistContract.ViewEvent.Retry)
    }

    private fun onPlaylistClicked(playlist: VideosPlaylistDto) {
        // The clicked playlist travels as a navigation argument to the videos screen.
        val direction = VideosPlaylistFragmentDirections.actionVideosPlaylistFragmentToVideosFragment(playlist = playlist)
        findNavController().navigate(direction)
    }

    private fun requestNextPage() {
        sendEvent(VideosPlaylistContract.ViewEvent.LoadNextPage)
    }
}
