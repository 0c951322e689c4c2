/*
 * Defines the state, user events and abstract view model for a tabbed playlist screen. ViewState
 * holds one paginated list per tab key, plus the selected tab, the subscription state and two
 * brands. The view model starts from a default ViewState and receives ViewEvent values such as tab
 * switches, playlist selections and next-page requests. Content is read through the selected tab
 * key, and a single tab is changed through the tab-specific copy overload.
 */
package com.cyvator.core.video

import com.cyvator.api.meta.Brand
import com.cyvator.core.extensions.updateMapValue
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.PageState
import com.cyvator.core.video.entities.PaginatedViewState
import com.cyvator.core.video.entities.SubscriptionState
import com.cyvator.core.video.entities.VideosPlaylistDto

interface VideosContract {
    /**
     * Tabs are keyed 3, 0, 1 and 2 in that insertion order, and selectedTab defaults to 3, so a
     * fresh state already points at an existing empty tab.
     */
    data class ViewState(
        val tabs: Map<Int, PaginatedViewState<VideosPlaylistDto>> =
            mapOf(
                3 to PaginatedViewState(),
                0 to PaginatedViewState(),
                1 to PaginatedViewState(),
                2 to PaginatedViewState(),
            ),
        val selectedTab: Int = 3,
        var subscriptionState: SubscriptionState? = null,
        var brand: Brand? = null,
        var hostBrand: Brand? = null
    ) {
        // The app brand is kept in hostBrand, the dynamic brand in brand.
        fun getAppBrand(): Brand? {
            return hostBrand
        }

        fun setAppBrand(newBrand: Brand) {
            hostBrand = newBrand
        }

        fun getDynamicBrand(): Brand? {
            return brand
        }

        fun setDynamicBrand(newBrand: Brand) {
            brand = newBrand
        }

        fun getTabContent(tab: Int): PaginatedViewState<VideosPlaylistDto> {
            // getValue throws NoSuchElementException for any key outside the four defaults, so
            // callers must pass an existing tab key.
            return tabs.getValue(tab)
        }

        fun getSelectedTabContent(): PaginatedViewState<VideosPlaylistDto> {
            return getTabContent(selectedTab)
        }

        /**
         * Resets each tab in place, setting items to null and pagination to a fresh PageState,
         * rather than producing a new ViewState.
         */
        fun clearContent() {
            tabs.forEach {
                it.value.items = null
                it.value.pagination = PageState()
            }
        }

        /**
         * Builds the new tabs map by passing tab and updatedTab to updateMapValue and keeps all
         * other fields. Leaving subscription out keeps the current subscriptionState.
         */
        fun copy(
            tab: Int,
            subscription: SubscriptionState? = subscriptionState,
            updatedTab: (PaginatedViewState<VideosPlaylistDto>) -> PaginatedViewState<VideosPlaylistDto>
        ): ViewState {
            return copy(
                tabs = tabs.updateMapValue(tab, updatedTab),
                subscriptionState = subscription
            )
        }
    }

    sealed class ViewEvent {
        object InfoIconClick : ViewEvent()
        object HamburgerIconClick : ViewEvent()
        object ViewBookmarksClick : ViewEvent()
        data class TabSwitched(val currentTab: Int) : ViewEvent()
        data class ClassSelected(val category: VideosPlaylistDto) : ViewEvent()
        data class ProgramSelected(val playlist: VideosPlaylistDto) : ViewEvent()
        data class CollectionSelected(val playlist: VideosPlaylistDto) : ViewEvent()
        data class LiveSelected(val playlist: VideosPlaylistDto) : ViewEvent()
        object LoadNextPage : ViewEvent()
        object SubscribeClick : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider) {
        abstract val brandManager: BrandManager
    }
}
