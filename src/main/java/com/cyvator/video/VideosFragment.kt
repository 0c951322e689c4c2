/*
 * Shows a tabbed, paged list of video playlists, an optional row of brand logos and a subscription
 * promo banner. User input from tab switches, logo taps, item clicks, retries and the adapter's
 * next-page requests is sent to the view model as VideosContract view events. The view model
 * answers with view states, drawn by onViewStateUpdate, and with navigation actions, handled by
 * onNavigationAction. Plan lists arrive through the "subscriptions_plans_response" action and are
 * kept in fields that both the banner and the upsell route read.
 */
package com.cyvator.video

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.therowhouse.R
import com.cyvator.NavGraphDirections
import com.cyvator.api.entities.VodSubscriptionsPlan
import com.cyvator.api.meta.Brand
import com.cyvator.api.meta.BrandUtils
import com.cyvator.booking.items.ErrorItem
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.purchase.entities.UpsellScreenParams
import com.cyvator.core.video.VideosContract
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.toDto
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.cyvator.databinding.FragmentVideosBinding
import com.cyvator.delegates.BindFragmentDelegate
import com.cyvator.extensions.addTabListeners
import com.cyvator.extensions.applyDefaultStyle
import com.cyvator.items.ListItem
import com.cyvator.items.LoadingItem
import com.cyvator.items.PagedItemsAdapter
import com.cyvator.items.RetryItem
import com.cyvator.logic.store.PreferenceStore
import com.cyvator.text.Text
import com.cyvator.video.items.PlaylistItem
import com.cyvator.video.items.SkeletonItem
import com.cyvator.widget.ChromeCustomTab
import com.cyvator.zypeapi.entities.ZypePlan
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment created through injection, with the view model factory passed in; it also acts as the
 * VideosHandler given to the layout binding, so the layout's clicks come back to the overrides
 * below.
 */
class VideosFragment @Inject constructor(
    viewModelFactory: ViewModelFactory<VideosContract.ViewModel>
) : AbstractFragment<VideosContract.ViewState, VideosContract.ViewEvent>(),
    VideosHandler {

    /**
     * The view model is scoped to this fragment, so its state lasts only as long as this fragment
     * instance.
     */
    override val fragmentViewModel: VideosContract.ViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override val binding: FragmentVideosBinding by BindFragmentDelegate(R.layout.fragment_videos)

    /**
     * The adapter belongs to the fragment rather than the view, so items it holds outlive a
     * recreated view; setupView checks its count to decide whether to rebuild.
     */
    private val itemsAdapter =
        PagedItemsAdapter(requestNextPage = { requestNextPage() })

    /**
     * Bound in loadViews and used by displaySupportPage to open the support URL.
     */
    private val chromeCustomTab = ChromeCustomTab(false)

    /**
     * These lists start empty and are replaced only by a "subscriptions_plans_response" action;
     * until then updateSubscriptionBanner keeps the banner hidden and the upsell route gets empty
     * lists.
     */
    private var availablePlans = listOf<ZypePlan>()
    private var hostPlans = listOf<ZypePlan>()

    @Inject
    lateinit var preferenceStore: PreferenceStore

    private var subscribedPlans = emptyList<VodSubscriptionsPlan>()

    override fun setupView() {
        super.setupView()

        // Reset to the home brand every time the view is set up
        fragmentViewModel.brandManager.setCurrentBrand(Brand.fromId("rowhouse"))

        // Wiring runs only while the adapter holds no items, so a view recreated with loaded items
        // doesn't register tab listeners, add logos or send TabSwitched again.
        if (itemsAdapter.itemCount == 0)
            loadViews()
    }

    private fun loadViews() {
        binding.setHandler(this)
        binding.contentRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter

            applyDefaultStyle(this)
        }

        binding.tabsLayout.apply {
            val currentTabPosition = selectedTabPosition
            // Requests content for whichever tab is selected when the view is built, before any
            // tab listener exists.
            sendEvent(VideosContract.ViewEvent.TabSwitched(currentTabPosition))
            // On a new tab the adapter is cleared before the event, so the old tab's rows don't
            // show while the new tab loads; reselecting a tab scrolls its list back to the top.
            addTabListeners(onTabSelected = {
                itemsAdapter.clear()
                sendEvent(VideosContract.ViewEvent.TabSwitched(it.position))
            }, onTabReselected = {
                binding.contentRecyclerView.smoothScrollToPosition(0)
            })
        }

        chromeCustomTab.bindCustomTabsService(requireContext())
        // Registered as a lifecycle observer so the custom tab helper receives this fragment's
        // lifecycle callbacks.
        addLifecycleObserver(chromeCustomTab)

        val brand = Brand.fromId("rowhouse")

        fragmentViewModel.brandManager.setHostBrand(brand)

        // The logo row is built only when the brand counts as multi-brand; otherwise horizontalLl
        // stays empty and selectTopLogo is never reached.
        if ( BrandUtils.isMultiBrand(brand) ) {
            generateTopButtons()
        }
    }

    /**
     * The view's tag stores the drawable id, which is how selectTopLogo maps a tapped view back to
     * its brand. An alpha of 1 marks the selected logo and 0.1 marks the rest.
     */
    private fun addTopLogo(logo: Int, isCurrent: Boolean) {
        ImageView(requireContext()).apply {
            tag = logo
            setImageResource(logo)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            (layoutParams as FrameLayout.LayoutParams).setMargins(20, 0, 0, 0)
            setOnClickListener { selectTopLogo(it) }

            binding.horizontalLl.addView(this)
            alpha = if ( isCurrent) {
                1f
            } else {
                0.1f
            }
        }
    }

    /**
     * Pairs each logo drawable with its brand; generateTopButtons may reorder it, and
     * selectTopLogo looks brands up in it by drawable id.
     */
    private var topLogoBrandList = listOf(
        Pair(R.drawable.ic_logo_purebarre,  Brand.PURE_BARRE),
        Pair(R.drawable.ic_logo_club_pilates,  Brand.CLUB_PILATES),
        Pair(R.drawable.ic_logo_cycle_bar,  Brand.CYCLE_BAR),
        Pair(R.drawable.ic_logo_yogasix,  Brand.YOGA_SIX),
        Pair(R.drawable.ic_logo_rowhouse,  Brand.ROW_HOUSE),
        Pair(R.drawable.ic_logo_akt,  Brand.AKT),
        Pair(R.drawable.ic_logo_stretchlab,  Brand.STRETCHLAB),
        Pair(R.drawable.ic_logo_stride,  Brand.STRIDE)
    )

    /**
     * Worked example: if the current brand's pair sits at index 4 of the 8, it moves to index 0
     * and the other 7 keep their order, so the highlighted logo comes first. If no pair matches,
     * the order stays as declared and every logo is drawn faded.
     */
    private fun generateTopButtons() {
        val currentBrandId = Brand.fromId("rowhouse").id

        // Move the current brand's logo to the front of the list
        val newOrder = topLogoBrandList.toMutableList()
        val currentBrandObj = newOrder.find {
            it.second.id == currentBrandId
        }
        if (currentBrandObj != null) {
            newOrder.remove(currentBrandObj)
            newOrder.add(0, currentBrandObj)
        }
        topLogoBrandList = newOrder

        topLogoBrandList.forEach { pair ->
            addTopLogo(pair.first, pair.second.id == currentBrandId)
        }
    }

    /**
     * Order matters: the stored brand entity is cleared and the app config switched before the
     * manager is set and reset. The list is then emptied and the current tab requested again, so
     * content is reloaded under the new brand instead of showing the old brand's playlists.
     */
    private fun changeConfig(currentBrand: Brand) {
        // Clear and reset all values relevant to the old config
        preferenceStore.setBrandEntity(null)
        CyvatorApplication.instance.brandConfig().applyBrand(currentBrand)
        fragmentViewModel.brandManager.setCurrentBrand(currentBrand)

        fragmentViewModel.brandManager.reset()

        itemsAdapter.clear()

        val currentTabPosition = binding.tabsLayout.selectedTabPosition

        sendEvent(VideosContract.ViewEvent.TabSwitched(currentTabPosition))
    }

    private fun selectTopLogo(view: View) {
        // Set all of the buttons back to their 'faded' state
        binding.horizontalLl.children.forEach {
            // Only children whose alpha is exactly 1 are dimmed, which is the value addTopLogo and
            // this method give the selected logo.
            if ( it.alpha == 1f) {
                it.alpha = 0.1f
            }
        }

        // Find the brand of the tapped logo and highlight that button before sending the config change
        val logo = view.tag as Int
        // first throws if no pair carries this drawable id; every tagged view comes from this same
        // list, so a match exists.
        val currentBrand = topLogoBrandList.first { it.first == logo }
        view.alpha = 1f

        // Change Brand Config and internal values
        changeConfig(currentBrand.second)
    }

    /**
     * The banner is refreshed on every state, so plan data already stored is re-applied each time
     * the list changes.
     */
    override fun onViewStateUpdate(viewState: VideosContract.ViewState) {
        val tabViewState = viewState.getSelectedTabContent()

        updateSubscriptionBanner()

        when {
            tabViewState.isLoading -> {
                binding.setErrorMessage(null)
                // The range 0..3 is inclusive, so four skeleton rows are shown while loading.
                val loadingItems = ( 0..3 ).map { SkeletonItem() }
                itemsAdapter.setItems(loadingItems)
            }

            // On error the list is emptied and only the bound error message is shown.
            tabViewState.error != null -> {
                itemsAdapter.clear()
                binding.setErrorMessage(tabViewState.error)
            }

            else -> {
                binding.setErrorMessage(null)
                displayContent(tabViewState, viewState.selectedTab)
            }
        }
    }

    private fun displayContent(
        tabViewState: PaginatedViewState<VideosPlaylistDto>,
        currentTab: Int
    ) {
        // Tabs: 0 classes, 1 programs, 3 live, any other collections
        val onClick = when (currentTab) {
            0 -> ::emitClassSelected
            1 -> ::emitProgramSelected
            3 -> ::emitLiveSelected
            else -> ::emitCollectionSelected
        }

        val items = mutableListOf<ListItem>()

        // An empty or null live tab shows one ErrorItem whose action is onRetryClick, which
        // re-sends TabSwitched for the selected tab. An empty tab of any other kind shows no
        // playlist rows.
        if (tabViewState.items.isNullOrEmpty() && currentTab == 3) {
            items.add(
                ErrorItem(
                    Text.Resource(R.string.videos_empty_playlist_title),
                    Text.Resource(R.string.videos_empty_live_message),
                    Text.Empty,
                    ::onRetryClick
                )
            )
        } else {
            tabViewState.items?.forEach { playlist ->
                items.add(
                    PlaylistItem(
                        playlist = playlist,
                        onClick = onClick
                    )
                )
            }
        }

        // Footer rows go after the playlists: a loading row while the next page is fetched, and a
        // retry row that calls requestNextPage when the last page request failed.
        if (tabViewState.pagination.isLoadingNextPage) {
            items.add(LoadingItem())
        }
        if (tabViewState.pagination.nextPageError != null) {
            items.add(RetryItem(::requestNextPage))
        }

        itemsAdapter.setItems(items, true)
        // Tells the adapter whether to keep calling requestNextPage as the list scrolls.
        itemsAdapter.setHasNextPage(tabViewState.pagination.hasNextPage)
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                // The payload must have the type each key casts to, or the cast throws. Keys not
                // listed here are ignored, and actions that aren't Navigate go to the base class.
                when (action.key) {
                    "live" -> displayVideo(action.payload as VideoDto)
                    "class" -> displayPlaylist(
                        action.payload as VideosPlaylistDto, isFeatureEnabled = true
                    )
                    "collection" -> displayPlaylist(
                        action.payload as VideosPlaylistDto, isFeatureEnabled = true
                    )
                    "program" -> displayPlaylist(
                        action.payload as VideosPlaylistDto, isFeatureEnabled = true
                    )
                    "account_detail" -> displayAccountDetail()
                    "purchase_subscription" -> displayUpsell(
                        UpsellScreenParams(
                            subscribedPlans = subscribedPlans,
                            availablePlans = availablePlans,
                            hostPlans = hostPlans,
                            hostBrandLogo = fragmentViewModel.brandManager.hostBrand?.displayName
                        )
                    )
                    "subscriptions_plans_response" -> {
                        (action.payload as? UpsellScreenParams)?.let { planRequest ->
                            subscribedPlans = planRequest.subscribedPlans
                            // The safe cast above means a payload that isn't UpsellScreenParams
                            // leaves all three lists unchanged. A null hostPlans is stored as an
                            // empty list.
                            availablePlans = planRequest.availablePlans
                            hostPlans = planRequest.hostPlans ?: listOf()

                            binding.setHasSubscriptions(!planRequest.subscribedPlans.isNullOrEmpty())

                            updateSubscriptionBanner()
                        }
                    }
                    "auth" -> displayAuthScreen(action.payload as NavigationParams)
                    "customer_support" -> displaySupportPage()
                    "bookmarks" -> displayBookmarks()
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    /**
     * Worked example for the multi-brand branch: no active subscriptions, host id equal to the
     * current id, and no inactive host subscriptions give addOffer true, which picks the first
     * plan without "all", the single message and the promo background. A failing check picks the
     * first "all" plan, the multiple message and the upsell background. The "all" test is a
     * case-sensitive substring match.
     */
    private fun updateSubscriptionBanner() {
        val currentBrand = Brand.fromId("rowhouse")
        // Hidden up front so the banner stays hidden when there are no plans, and in either
        // branch when a lookup throws before visibility is set.
        binding.setShowSubscriptionBanner(false)
        if (availablePlans.isNotEmpty()) {
            if ( BrandUtils.isMultiBrand(currentBrand) ) {
                val activeSubscriptions = subscribedPlans.filter { it.isActive }
                val showPromo = activeSubscriptions.isEmpty()

                // Show promo if user doesn't have any active subscription
                if (showPromo) {
                    try {
                        // A null host brand leaves currentProviderName null, which never equals
                        // the lowercased current id, so currentConfigIsHome is false.
                        val currentBrandStringId = currentBrand.id.lowercase(Locale.getDefault())
                        val currentProviderName =
                            fragmentViewModel.brandManager.hostBrand?.id?.lowercase(Locale.getDefault())
                        val currentProviderFullName = fragmentViewModel.brandManager.hostBrand?.displayName

                        val currentProviderSubs: List<VodSubscriptionsPlan> =
                            subscribedPlans.filter { it.brandId == currentProviderName }

                        // Are we currently at our home configuration
                        val currentConfigIsHome = currentBrandStringId == currentProviderName

                        // Offer the single plan if the host brand has no inactive subscriptions
                        val addOffer =
                            currentProviderSubs
                                .filter { !it.isActive }
                                .isEmpty() && currentConfigIsHome

                        // The single offer uses the first plan that isn't 'all', otherwise the first 'all' plan
                        val planName = if (addOffer) {
                            availablePlans.first { !it.category.title
                                .contains("all") }
                                .name
                        } else {
                            availablePlans.first { it.category.title
                                .contains("all") }
                                .name
                        }

                        binding.setBannerTitle(getString(R.string.videos_subscription_ad_title_dynamic,
                            currentProviderFullName))

                        val displayedText = if (addOffer) {
                            getString(
                                R.string.videos_subscription_ad_message_single,
                                planName
                            )
                        } else {
                            getString(
                                R.string.videos_subscription_ad_message_multiple,
                                planName
                            )
                        }

                        binding.setBannerMessage(displayedText)
                        binding.setBannerButtonText(getString(R.string.get_started))
                        binding.setBannerBackground(if (addOffer) R.drawable.vod_promo_background else R.drawable.upsell_banner)
                        // showPromo is always true at this point, since this block runs only when
                        // showPromo holds.
                        binding.setShowSubscriptionBanner(showPromo)
                    } catch (throwable: Exception) {
                        // Failures, such as first finding no matching plan, are recorded to
                        // Crashlytics and the banner stays hidden from the reset above.
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }
            } else {
                // Single-brand case: the banner always offers the first plan without "all", and it
                // is shown only when the brand has no inactive subscriptions.
                try {
                    val currentBrandStringId = currentBrand.id.lowercase(Locale.getDefault())
                    val currentBrandFullName = currentBrand.displayName
                    val currentProviderSubs = subscribedPlans.filter { it.brandId == currentBrandStringId }
                    val addOffer =
                        currentProviderSubs
                            .filter { !it.isActive }
                            .isEmpty()

                    val planName =
                        availablePlans.first { !it.category.title
                            .contains("all") }
                            .name

                    binding.setBannerTitle(getString(R.string.videos_subscription_ad_title_dynamic,
                        currentBrandFullName))
                    binding.setBannerMessage(
                        getString(
                            R.string.videos_subscription_ad_message_single,
                            planName
                        )
                    )
                    binding.setBannerButtonText(getString(R.string.get_started))
                    binding.setShowSubscriptionBanner(addOffer)
                    binding.setBannerBackground(R.drawable.vod_promo_background)
                } catch (throwable: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            }
        }

    }

    /**
     * These four senders are chosen per tab in displayContent and passed to each PlaylistItem as
     * its click handler.
     */
    private fun emitClassSelected(classVideo: VideosPlaylistDto) {
        sendEvent(VideosContract.ViewEvent.ClassSelected(classVideo))
    }

    private fun emitProgramSelected(program: VideosPlaylistDto) {
        sendEvent(VideosContract.ViewEvent.ProgramSelected(program))
    }

    private fun emitLiveSelected(live: VideosPlaylistDto) {
        sendEvent(VideosContract.ViewEvent.LiveSelected(live))
    }

    private fun emitCollectionSelected(collection: VideosPlaylistDto) {
        sendEvent(VideosContract.ViewEvent.CollectionSelected(collection))
    }

    override fun onHamburgerIconClick() {
        sendEvent(VideosContract.ViewEvent.HamburgerIconClick)
    }

    private fun displayPlaylist(
        playlistVideo: VideosPlaylistDto,
        isFeatureEnabled: Boolean
    ) {
        // The class, collection and program keys all reach this method with isFeatureEnabled set
        // to true.
        findNavController().navigate(
            VideosFragmentDirections.navToVideosList(
                playlistVideo,
                isFeatureEnabled
            )
        )
    }

    private fun displayVideo(video: VideoDto?) {
        // A null video is ignored and no navigation happens.
        if (video != null) {
            findNavController().navigate(VideosFragmentDirections.navToFullScreenVideo(video))
        }
    }

    private fun displayUpsell(params: UpsellScreenParams) {
        val currentBrand = Brand.fromId("rowhouse")
        // Multi-brand users get the full upsell screen with all three plan lists. Otherwise the
        // first host plan without "all" opens the plans screen as a DTO, and if hostPlans is null
        // or has no such plan, nothing happens.
        if (BrandUtils.isMultiBrand(currentBrand)) {
            navigateTo(
                VideosFragmentDirections.navToUpsellScreen(params)
            )
        } else {
            val firstPlan =
                params.hostPlans?.firstOrNull { !it.category.title.contains("all") }
            firstPlan?.let {
                val planDto = it.toDto()
                navigateTo(
                    VideosFragmentDirections.navToVideosPlansFragment(planDto)
                )
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition waits until the list is laid out and about to draw its first frame.
        postponeEnterTransition()
        binding.contentRecyclerView.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    private fun displayAuthScreen(params: NavigationParams) {
        navigateTo(NavGraphDirections.navToAuthScreen(params))
    }

    private fun displayBookmarks() {
        navigateTo(VideosFragmentDirections.navToVideosBookmarks())
    }

    private fun displayAccountDetail() {
        navigateTo(VideosFragmentDirections.navToAccountDetail())
    }

    private fun displaySupportPage() = chromeCustomTab.launchUrl(getString(R.string.support_url))

    /**
     * Sends ViewBookmarksClick; any navigation that follows is decided by the view model.
     */
    override fun onInfoIconClick() {
        sendEvent(VideosContract.ViewEvent.ViewBookmarksClick)
    }

    override fun onRetryClick() {
        // Reloads by re-sending the current tab position; the same event that tab switches use.
        val currentTabPosition = binding.tabsLayout.selectedTabPosition
        sendEvent(VideosContract.ViewEvent.TabSwitched(currentTabPosition))
    }

    private fun requestNextPage() {
        sendEvent(VideosContract.ViewEvent.LoadNextPage)
    }

    override fun onSubscribeClick() {
        sendEvent(VideosContract.ViewEvent.SubscribeClick)
    }

    /**
     * Sends InfoIconClick for the handler's generic action callback.
     */
    override fun onAction() {
        sendEvent(VideosContract.ViewEvent.InfoIconClick)
    }
}
