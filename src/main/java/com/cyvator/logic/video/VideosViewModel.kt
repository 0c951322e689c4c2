/*
 * Drives the main videos screen, whose four tabs each map to a playlist type through TABS. At
 * construction it asks once for upsell parameters, sends them to the screen and ignores any
 * failure. Switching tabs records the tab and reloads its first page. Each tab keeps its own
 * paginated state through currentState.copy(tab), so paging one tab leaves the others untouched.
 * Selections navigate by key, a live playlist first fetches its first video, and bookmarks and
 * subscribing send guests to sign-in.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.BrandManager
import com.cyvator.core.video.VideosContract
import com.cyvator.core.video.VideosContract.ViewEvent
import com.cyvator.core.video.entities.PageState
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.ZypeService

/**
 * The playlists of each tab (0 classes, 1 programs, 2 collections, 3 live), a page at a time, and
 * the plans for the subscription banner, sent once as "subscriptions_plans_response".
 */
class VideosViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val authService: AuthService,
    private val errorHandler: ErrorHandler
) : VideosContract.ViewModel(schedulersProvider) {

    /**
     * Overrides the contract's brandManager with a new instance for each view model.
     */
    override val brandManager = BrandManager()

    init {
        // Runs once per view model. An error is swallowed, so in that case the banner data never
        // arrives.
        zypeService.getUpsellParams("rowhouse").applySchedulers(schedulersProvider)
            .subscribe({ navigate("subscriptions_plans_response", it) }, { })
            .bindToLifecycle()
    }

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.TabSwitched -> {
                currentState = currentState.copy(selectedTab = event.currentTab)
                // Every switch reloads page 1, even for a tab that was already loaded, which
                // replaces its earlier items.
                loadPage(event.currentTab, 1)
            }
            // Only the selected tab's pagination decides whether another page is requested.
            ViewEvent.LoadNextPage -> currentState.getSelectedTabContent().pagination.let {
                if (it.hasNextPage && !it.isLoadingNextPage) loadPage(currentState.selectedTab, it.page + 1)
            }
            is ViewEvent.ClassSelected -> navigate("class", event.category)
            is ViewEvent.ProgramSelected -> navigate("program", event.playlist)
            is ViewEvent.CollectionSelected -> navigate("collection", event.playlist)
            is ViewEvent.LiveSelected -> zypeService.getPlaylistVideos(event.playlist.id, emptyList(), 1)
                .applySchedulers(schedulersProvider)
                .subscribe({ page -> page.response.firstOrNull()?.let { navigate("live", it) } },
                    { onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it))) })
                .bindToLifecycle()
            // The auth flow gets VOD_SUBSCRIPTION as its destination here, while bookmarks use
            // PREVIOUS.
            ViewEvent.SubscribeClick -> signedIn("purchase_subscription", AuthFlowDestination.VOD_SUBSCRIPTION)
            ViewEvent.ViewBookmarksClick -> signedIn("bookmarks", AuthFlowDestination.PREVIOUS)
            ViewEvent.HamburgerIconClick -> navigate("account_detail")
            ViewEvent.InfoIconClick -> navigate("customer_support")
        }
    }

    private fun loadPage(tab: Int, page: Int) {
        // The lambda receives the tab's current content and returns its replacement. Page 1 resets
        // it to a loading state.
        currentState = currentState.copy(tab) {
            if (page == 1) PaginatedViewState(isLoading = true)
            else it.copy(pagination = it.pagination.copy(isLoadingNextPage = true, nextPageError = null))
        }
        // TABS turns the tab index into a playlist type. An index outside 0 to 3 gives null.
        zypeService.getPlaylists(TABS[tab], null, page).applySchedulers(schedulersProvider)
            .subscribe({ result ->
                currentState = currentState.copy(tab) {
                    // it is the tab's content at the moment the result arrives. Example: a tab
                    // showing 10 items that receives page 2 with 10 more shows 20.
                    val items = (if (page == 1) emptyList() else it.items.orEmpty()) + result.response
                    PaginatedViewState(items, pagination = PageState(hasNextPage = result.pagination.next != null, page = page))
                }
            }, { error ->
                val message = errorHandler.getErrorMessage(error)
                // A later-page failure keeps the items and clears isLoadingNextPage, so the
                // LoadNextPage guard lets the next scroll request that page again.
                currentState = currentState.copy(tab) {
                    if (page == 1) PaginatedViewState(error = message)
                    else it.copy(pagination = it.pagination.copy(isLoadingNextPage = false, nextPageError = message))
                }
            })
            .bindToLifecycle()
    }

    /** Bookmarks and subscribing need an account: guests go to sign-in first. */
    private fun signedIn(key: String, then: AuthFlowDestination) {
        if (authService.isLoggedIn()) navigate(key) else navigate("auth", NavigationParams(destination = then))
    }

    /**
     * Every navigation in this class is a Navigate action with an optional payload.
     */
    private fun navigate(key: String, payload: Any? = null) = onNavigationAction(NavigationAction.Navigate(key, payload))

    private companion object {
        // The keys are the selectedTab values that come from TabSwitched.
        val TABS = mapOf(0 to "classes", 1 to "programs", 2 to "collections", 3 to "live")
    }
}
