/*
 * Drives the choose-plan screen: it resolves a studio, loads that studio's packages, the member's
 * purchases and the account's offers in parallel, and publishes the merged result as view state.
 * `studio` is set only by `updateStudioIdAndFetchPackages`, which runs on the first `LoadPackages`
 * event or after an account switch arrives on the communication bus. Every other event and the
 * fetch chain read `studio`, so `LoadPackages` must come first. Selection events are routed to the
 * auth, call, studio-switch, purchase or membership destinations, depending on guest status,
 * purchasability and pre-sale state.
 */
package com.cyvator.logic.purchase

import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.response.PurchasesResponse
import com.cyvator.api.util.hasStudioMemberships
import com.cyvator.api.util.hiddenOfferTypes
import com.cyvator.core.ErrorHandler
import com.cyvator.core.account.wrappers.toPackageDto
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.rx.filterMap
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.purchase.PackagesContract
import com.cyvator.core.purchase.PackagesContract.ViewEvent
import com.cyvator.core.purchase.entities.OfferDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.studio.toStudioDto
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.PurchaseEvent
import com.cyvator.core.tracking.mappers.toTrackedOffer
import com.cyvator.core.tracking.mappers.toTrackedPackage
import com.cyvator.core.tracking.mappers.toTrackedStudio
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.ResultEvent
import com.cyvator.logic.purchase.mappers.isActive
import com.cyvator.logic.purchase.mappers.toOfferDto
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.PackagesService
import io.reactivex.Single
import timber.log.Timber

class PackagesViewModel(
        schedulersProvider: SchedulersProvider,
        private val packagesService: PackagesService,
        private val communicationBus: CommunicationBusProvider,
        private val errorHandler: ErrorHandler,
        private val authService: AuthService,
        private val brandService: BrandService,
        private val eventTracker: EventTracker
) : PackagesContract.ViewModel(schedulersProvider) {

    /**
     * Reading this before the first `LoadPackages` throws `UninitializedPropertyAccessException`,
     * and every branch of `onViewEvent` except the first reads it.
     */
    private lateinit var studio: StudioDto

    /**
     * Copied from `studio.isPreSale` each time the studio is resolved.
     */
    private var isPreSaleStudio = false

    init {
        eventTracker.trackScreen("Choose Plan Screen")

        // Started in `init` so an account switch is seen even before the view sends
        // `LoadPackages`.
        subscribeToResultUpdates()
    }

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.LoadPackages -> {
                // Only the first `LoadPackages` loads anything. Later reloads go through
                // `OnPackageTypesFetchRequirements` or the account-switch subscription.
                if (!this::studio.isInitialized) {
                    updateStudioIdAndFetchPackages(event)
                }
            }

            is ViewEvent.OnPackageTypesFetchRequirements -> {
                // Clears any earlier error so a retry does not keep showing the old message while
                // loading.
                currentState = currentState.copy(isLoading = true, error = null)
                fetchPackages(event.scheduleEntryId, event.durationId)
            }

            is ViewEvent.OnPackageSelected -> {
                // Guests must sign in first; `PREVIOUS` asks the auth flow to come back here.
                if (authService.isGuest()) {
                    onNavigationAction(NavigationAction.Navigate("auth", NavigationParams(destination = AuthFlowDestination.PREVIOUS)))
                } else {
                    if (!event.isPurchasable) {
                        // With no home studio the phone number is an empty string.
                        onNavigationAction(NavigationAction.Navigate("call", authService.homeStudio()?.phone.orEmpty()))
                    } else {
                        // The switch flow is used only for a pre-sale studio other than the home
                        // studio. A missing home studio counts as different.
                        if (studio.id != authService.homeStudio()?.id && isPreSaleStudio) {
                            val fromStudio = authService.getStudio().toStudioDto()
                            val toStudio = studio
                            val ongoingPurchases = event.selectedPackage.toPackageDto()
                            onNavigationAction(NavigationAction.Navigate("studio_switch", StudioSwitchDto(fromStudio = fromStudio, toStudio = toStudio, hasOngoingPurchases = ongoingPurchases, origin = "Choose Plans Screen")))
                        } else {
                            // Tracking happens before navigation, and only on the direct purchase
                            // path.
                            eventTracker.track(PurchaseEvent.PackageSelected(studio.toTrackedStudio(), event.selectedPackage.toTrackedPackage(), event.offer?.toTrackedOffer()))
                            onNavigationAction(NavigationAction.Navigate("purchase", event.selectedPackage))
                        }
                    }
                }
            }

            is ViewEvent.MembershipSelected -> {

                eventTracker.track(PurchaseEvent.MembershipSelected(studio.toTrackedStudio(), event.membership.pkg.toTrackedPackage()))

                onNavigationAction(NavigationAction.Navigate("membership", event.membership))
            }
        }
    }

    private fun updateStudioIdAndFetchPackages(event: ViewEvent.LoadPackages) {
        // An explicit studio in the event wins. The account-switch path passes null, so it falls
        // back to the account's current studio.
        studio = event.studio ?: authService.getStudio().toStudioDto()
        isPreSaleStudio = studio.isPreSale

        // Guests are always treated as paid-online.
        currentState = currentState.copy(studioName = studio.name,
                isPaidOnline = authService.isPaidOnline() || authService.isGuest(),
                isPreSaleStudio = studio.isPreSale)

        fetchPackages(event.scheduleEntryId, event.durationId)
    }

    private fun fetchPackages(scheduleEntryId: String?, durationId: String?) {
        // `zip` emits only once all three sources succeed. An error from any of them goes to the
        // error callback instead, and no partial data is shown.
        val disposable = KtSingle.zip(getPackages(studio.id, scheduleEntryId, durationId),
                getPurchases(),
                getOffers(),
                schedulersProvider.io())
                .map { filterOffers(it) }
                .applySchedulers(schedulersProvider)
                .subscribe({
                    // `first` holds the packages, `second` the purchases and `third` the filtered
                    // offer DTOs.
                    val activeMemberships = it.second.memberships.filter { membership -> membership.isActive() }
                    val hasIntroMembership = activeMemberships.any { membership -> membership.isIntroOffer }
                    val showStudioMemberships = brandService.currentBrand().hasStudioMemberships()
                    currentState = currentState.copy(isLoading = false,
                            packages = it.first,
                            purchasesWithOffers = activeMemberships,
                            studioMemberships = if (showStudioMemberships) it.third else emptyList(),
                            averageDaysRemaining = it.second.averageDaysRemaining,
                            disableFirstTimePackages = !hasIntroMembership || brandService.isIntroOfferRepeatable())
                }, {
                    Timber.tag("Choose Plans Screen").e(it)
                    currentState = currentState.copy(isLoading = false, error = errorHandler.getErrorMessage(it))
                })

        disposable.bindToLifecycle()
    }

    private fun getOffers(): Single<List<Pair<Offer, Package>>> {
        return packagesService.getOffers(authService.accountId)
                .map { offers ->
                    offers.filter { it.second != null && !brandService.currentBrand().hiddenOfferTypes().contains(it.first.type) } as List<Pair<Offer, Package>>
                }
    }

    private fun filterOffers(data: Triple<List<Package>, PurchasesResponse, List<Pair<Offer, Package>>>): Triple<List<Package>, PurchasesResponse, List<OfferDto>> {
        // Discounted packages of the memberships at the home studio, keyed by package id
        val purchaseIdsWithDiscForReferencingCoaches = if (studio.id == authService.homeStudio()?.id) {
            data.second.memberships.map { it.pkg }.filter { it.hasDiscount }.associateBy { it.id }
        } else {
            emptyMap<String, Package>()
        }
        val packages = data.third.map {
            // For example, a home-studio membership whose discounted package has id "p1" makes any
            // offer with `packageId` "p1" get `false` here.
            it.first.toOfferDto(!purchaseIdsWithDiscForReferencingCoaches.containsKey(it.first.packageId),
                    it.second)
        }

        return Triple(data.first, data.second, packages)
    }

    private fun getPurchases(): Single<PurchasesResponse> {
        // Outside the home studio, or for guests, purchases come back empty with zero average
        // days. As a result no memberships are active and `disableFirstTimePackages` ends up true.
        return if (studio.id == authService.homeStudio()?.id && !authService.isGuest()) {
            packagesService.getPurchases()
        } else {
            Single.just(PurchasesResponse(emptyList(), 0))
        }
    }

    private fun getPackages(studioId: String, scheduleEntryId: String?, durationId: String?): Single<List<Package>> {
        // Only the home studio uses `getPackages`; any other studio, or a missing home studio,
        // uses the public listing.
        return if (studioId == authService.homeStudio()?.id) {
            packagesService.getPackages(studioId, scheduleEntryId, durationId)
        } else {
            packagesService.getPublicPackages(studioId, scheduleEntryId, durationId)
        }
    }

    private fun subscribeToResultUpdates() {
        communicationBus.events()
                .filterMap<ResultEvent.AccountSwitched>()
                .applySchedulers(schedulersProvider)
                .subscribe({
                    // This call skips the `isInitialized` guard, so it reloads even after an
                    // earlier load. All three event arguments are null.
                    updateStudioIdAndFetchPackages(ViewEvent.LoadPackages(null, null, null))
                }, Timber::e)
                .bindToLifecycle()
    }
}
