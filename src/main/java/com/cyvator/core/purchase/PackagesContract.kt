/*
 * Contract of the packages screen. The view state lists a studio's packages, memberships with
 * offers and offer DTOs, alongside loading and error fields. The events load packages, fetch
 * package types, and pick a package or membership. The ViewModel base starts from a default
 * ViewState.
 */
package com.cyvator.core.purchase

import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.response.Membership
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.purchase.entities.OfferDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.util.SchedulersProvider

interface PackagesContract {
    /**
     * isLoading starts true, so the default state reads as loading until the ViewModel replaces
     * it.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val error: String? = null,
        val studioName: String = "",
        val isPaidOnline: Boolean = false,
        val isPreSaleStudio: Boolean = false,
        val packages: List<Package> = emptyList(),
        val purchasesWithOffers: List<Membership> = emptyList(),
        val studioMemberships: List<OfferDto> = emptyList(),
        val averageDaysRemaining: Int = 0,
        val disableFirstTimePackages: Boolean = false
    )

    sealed class ViewEvent {
        data class LoadPackages(
            val studio: StudioDto?,
            val scheduleEntryId: String?,
            val durationId: String?
        ) : ViewEvent()
        data class OnPackageTypesFetchRequirements(val scheduleEntryId: String?, val durationId: String?) : ViewEvent()
        /**
         * offer defaults to null when a package is picked with no offer.
         */
        data class OnPackageSelected(
            val isPurchasable: Boolean,
            val selectedPackage: Package,
            val offer: Offer? = null
        ) : ViewEvent()
        data class MembershipSelected(val membership: Membership) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
