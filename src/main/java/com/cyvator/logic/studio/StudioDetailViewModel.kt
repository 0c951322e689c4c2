/*
 * Drives the studio detail screen: it loads a studio, its brand packages, instructors, favorite
 * flag and a registration flag in parallel, merges them with a membership check into one view
 * state, and turns view events into navigation actions. Initialize stores studioId and the flow
 * flags, then fetchStudioDetails fills currentState. The BookClick and favorite handlers read that
 * state, so they depend on an earlier successful load. Events on the communication bus trigger
 * either a full reload or a favorite-only refresh. The favorite toggle changes state at once and
 * rolls back on failure.
 */
package com.cyvator.logic.studio

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.BrandPackage
import com.cyvator.api.entities.response.Instructor
import com.cyvator.api.util.isBookWithAccountEnabled
import com.cyvator.api.util.isPackagePurchaseEnabled
import com.cyvator.api.util.isPaymentInfoSharingEnabled
import com.cyvator.api.util.isPurchaseFlowEnabled
import com.cyvator.api.util.isStudioInfoEnabled
import com.cyvator.core.ErrorHandler
import com.cyvator.core.FavoriteState
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.studio.StudioDetailContract
import com.cyvator.core.studio.toStudioDto
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.FavoriteEvents
import com.cyvator.core.tracking.StudioEvents
import com.cyvator.core.tracking.mapper.StudioMapper
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.AppEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.purchase.util.hasActiveMembership
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.PackagesService
import com.cyvator.logic.service.StudiosService
import io.reactivex.Single
import io.reactivex.functions.Function5
import timber.log.Timber

class StudioDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudiosService,
    private val packagesService: PackagesService,
    private val authService: AuthService,
    private val brandService: BrandService,
    private val errorHandler: ErrorHandler,
    private val communicationBus: CommunicationBusProvider,
    private val eventTracker: EventTracker
) : StudioDetailContract.ViewModel(schedulersProvider) {

    /**
     * Set only by Initialize, and every fetch reads it, so it must be assigned before any load
     * runs; reading it earlier throws.
     */
    private lateinit var studioId: String
    private var isLoginFlow: Boolean = false
    /**
     * Starts as the Initialize value. After each successful load it is overwritten with
     * StudioData.hasMemberships, which in the login flow is this same value passed back through
     * getUserRegistered.
     */
    private var isUserRegistered = false

    init {
        subscribeToResultUpdates()
    }

    override fun onViewEvent(event: StudioDetailContract.ViewEvent) {
        when (event) {
            is StudioDetailContract.ViewEvent.Initialize -> {
                // Only the first Initialize stores parameters and fetches; a repeated Initialize
                // is ignored once a studio is loaded. If the first load failed, studio stays null,
                // so a later Initialize tries again.
                if (currentState.studioData.studio == null) {
                    this.studioId = event.studioId
                    this.isLoginFlow = event.isLoginFlow
                    this.isUserRegistered = event.isUserRegistered
                    fetchStudioDetails()
                }
            }
            is StudioDetailContract.ViewEvent.InstructorClick -> {
                onNavigationAction(NavigationAction.Navigate("instructor_detail", event.instructor))
            }
            is StudioDetailContract.ViewEvent.BookClick -> {
                // Branches are checked in order and the first match wins. Example: isLoginFlow
                // true, isUserRegistered false and shouldShowStudioInfo false skip the login and
                // register branches and reach the call_studio branch, which passes the phone of
                // the loaded studio, or null if none is loaded.
                when {
                    !isLoginFlow && currentState.isGuest -> onNavigationAction(
                        action = NavigationAction.Navigate(
                            "auth",
                            NavigationParams(
                                destination = AuthFlowDestination.PREVIOUS
                            )
                        )
                    )

                    isLoginFlow && isUserRegistered -> onNavigationAction(NavigationAction.Navigate("login", currentState.studioData.studio))
                    isLoginFlow && currentState.shouldShowStudioInfo -> onNavigationAction(NavigationAction.Navigate("register", currentState.studioData.studio))
                    !isUserRegistered && !currentState.shouldShowStudioInfo -> {
                        onNavigationAction(NavigationAction.Navigate(
                            "call_studio",
                            currentState.studioData.studio?.phone
                    ))
                    }

                    // isNewUser is true only after a successful load for a registered user whose
                    // current studio differs from this one, so BookClick then opens the studio
                    // switch screen.
                    currentState.isNewUser -> {
                        // Throws if BookClick arrives before a studio has been loaded.
                        val studio = requireNotNull(currentState.studioData.studio)
                        eventTracker.track(StudioEvents.SwitchStudio(StudioMapper.map(studio)))
                        showStudioSwitchFragment()
                    }
                    else -> {
                        val studio = requireNotNull(currentState.studioData.studio)
                        eventTracker.track(StudioEvents.SelectStudio(StudioMapper.map(studio)))
                        // With the purchase flow enabled, hasMembership from getMembershipInfo
                        // chooses between the memberships and packages screens; otherwise the user
                        // goes to account_detail.
                        if (brandService.currentBrand().isPurchaseFlowEnabled()) {
                            checkMembershipAndNavigate()
                        } else {
                            onNavigationAction(NavigationAction.Navigate("account_detail"))
                        }
                    }
                }
            }
            is StudioDetailContract.ViewEvent.PackagesClick -> {
                // Uses the studio carried by the event, so this branch does not depend on the
                // loaded state.
                if (brandService.currentBrand().isPackagePurchaseEnabled()) {
                    onNavigationAction(NavigationAction.Navigate("packages", event.studio))
                } else {
                    onNavigationAction(NavigationAction.Navigate("call_studio", event.studio.phone))
                }
            }
            else -> toggleFavoriteStatus()
        }
    }

    private fun checkMembershipAndNavigate() {
        onNavigationAction(
            NavigationAction.Navigate(
                if (currentState.hasMembership) "memberships" else "packages"
            )
        )
    }

    /**
     * Emits true only when isLoggedIn is false, the auth service's current studio id equals
     * studioId, and the purchases contain an active membership. Every other case returns false
     * without calling the packages service.
     */
    private fun getMembershipInfo(): Single<Boolean> =
        if (!authService.isLoggedIn()) {
            val selectedStudioId = authService.currentStudio?.id
            if (selectedStudioId == studioId) {
                packagesService.getPurchases()
                    .map { hasActiveMembership(it) }
            } else {
                Single.just(false)
            }
        } else {
            Single.just(false)
        }

    private fun fetchStudioDetails() {
        // Computed from auth state when the fetch starts. Example: registered user, current studio
        // "A", screen studio "B" gives true; an unregistered user always gives false.
        val isNewUser = authService.isRegistered && authService.currentStudio?.id != studioId

        // Waits for both the combined studio data and the membership flag; if either fails, the
        // error callback runs and no partial data is applied.
        KtSingle.zip(
            getCombinedStudioInfo(),
            getMembershipInfo(),
            schedulersProvider.io()
        ).doOnSubscribe {
                // Clears the error and isNewUser while loading; the computed isNewUser is applied
                // only on success.
                currentState = currentState.copy(isLoading = true, hasError = false, isNewUser = false)
            }.applySchedulers(schedulersProvider)
            .doOnSuccess { res ->
                isUserRegistered = res.first.hasMemberships
            }.subscribe({ res ->
                currentState =
                    currentState.copy(
                        isLoading = false,
                        studioData = res.first,
                        isRegistered = authService.isRegistered,
                        isNewUser = isNewUser,
                        isGuest = authService.isLoggedIn(),
                        hasMembership = res.second,
                        bookWithDazAccount = brandService.currentBrand().isBookWithAccountEnabled(),
                        requiresMembership = res.first.hasMemberships,
                        shouldShowStudioInfo = brandService.currentBrand().isStudioInfoEnabled(),
                        shouldSharePaymentInfo = brandService.currentBrand().isPaymentInfoSharingEnabled()
                    )
            }, { error ->
                Timber.tag(screenName).e(error)

                // On failure studioData is left unchanged, so a failed reload keeps the earlier
                // data while hasError becomes true.
                currentState = currentState.copy(isLoading = false, hasError = true)
            })
            .bindToLifecycle()
    }

    /**
     * Single.zip emits once all five sources succeed, and the first failure fails the whole
     * result. The first four are subscribed on the io scheduler so they can run concurrently. The
     * favorite state is keyed by studioId, not by the returned studio.
     */
    private fun getCombinedStudioInfo(): Single<StudioDetailContract.ViewState.StudioData> =
        Single.zip(
            studiosService.getStudio(studioId).subscribeOn(schedulersProvider.io()),
            brandService.getBrandPackages(studioId).subscribeOn(schedulersProvider.io()),
            studiosService.getInstructors(studioId).subscribeOn(schedulersProvider.io()),
            studiosService.isStudioFavorite(studioId).subscribeOn(schedulersProvider.io()),
            getUserRegistered(),
            Function5<Studio, List<BrandPackage>, List<Instructor>, Boolean, Boolean, StudioDetailContract.ViewState.StudioData> { studio, packages, instructors, isFavorite, hasMemberships ->
                val favoriteState = FavoriteState(
                    favoriteId = studioId,
                    favoriteName = studio.name,
                    isFavorited = isFavorite
                )
                // hasMemberships holds the getUserRegistered result; fetchStudioDetails copies it
                // into isUserRegistered and requiresMembership.
                StudioDetailContract.ViewState.StudioData(
                    studio = studio,
                    packages = packages,
                    instructors = instructors,
                    favoriteState = favoriteState,
                    hasMemberships = hasMemberships
                )
            })

    /**
     * Order matters: the login flow passes back the stored flag, isLoggedIn true yields false, and
     * only otherwise is the registration checked through the studios service.
     */
    private fun getUserRegistered(): Single<Boolean> =
        when {
            isLoginFlow -> Single.just(isUserRegistered)
            authService.isLoggedIn() -> Single.just(false)
            else -> studiosService.checkRegistration(studioId)
        }

    /**
     * Refreshes only the isFavorited flag and keeps isAnimating and the rest of studioData;
     * failures are only logged.
     */
    private fun fetchFavoriteState() {
        studiosService.isStudioFavorite(studioId)
            .applySchedulers(schedulersProvider)
            .subscribe({
                val favoriteState = currentState.studioData.favoriteState.copy(
                    isFavorited = it
                )
                currentState =
                    currentState.copy(
                        studioData = currentState.studioData.copy(
                            favoriteState = favoriteState
                        )
                    )
            }, Timber::e)
            .bindToLifecycle()
    }

    /**
     * Optimistic toggle: the flag flips as soon as the request is subscribed, success only clears
     * isAnimating, and failure restores the captured value and shows an error. Throws if no studio
     * has been loaded yet.
     */
    private fun toggleFavoriteStatus() {
        // Captured once before the request. It sets the request's current flag, the tracked new
        // value (its negation) and the value restored on failure.
        val isFavorite = currentState.studioData.favoriteState.isFavorited
        // Fails here, before any request, when no studio is loaded; the non-null studio is later
        // used for tracking.
        val studio = requireNotNull(currentState.studioData.studio)
        studiosService
            .toggleStudioFavorite(studioId, currentState.studioData.studio?.name ?: "", isFavorite)
            .applySchedulers(schedulersProvider)
            .doOnSubscribe {
                currentState =
                    currentState.copy(
                        studioData = currentState.studioData.copy(
                            favoriteState = currentState.studioData.favoriteState.copy(
                                isFavorited = !isFavorite,
                                isAnimating = true
                            )
                        )
                    )
            }
            .subscribe(
                {
                    // Tracking happens only after the server accepts the change, with the new
                    // favorite value.
                    eventTracker.track(
                        FavoriteEvents.StudioFavoriteToggled(
                            StudioMapper.map(studio),
                            screenName,
                            !isFavorite
                        )
                    )
                    currentState =
                        currentState.copy(
                            studioData = currentState.studioData.copy(
                                favoriteState = currentState.studioData.favoriteState.copy(
                                    isAnimating = false
                                )
                            )
                        )
                },
                { error ->
                    Timber.tag(screenName).e(error)

                    // Restores the captured pre-tap value instead of rereading state, which still
                    // shows the flipped value at this point.
                    val state = currentState.studioData.copy(
                        favoriteState = currentState.studioData.favoriteState.copy(
                            isFavorited = isFavorite,
                            isAnimating = false
                        )
                    )
                    // The message comes from errorHandler and is shown as a navigation action
                    // before the rolled-back state is published.
                    val message = errorHandler.getErrorMessage(error)
                    onNavigationAction(NavigationAction.ShowError(message))
                    currentState = currentState.copy(studioData = state)
                }
            )
            .bindToLifecycle()
    }

    /**
     * Subscribed from init, so bus events are handled for the whole life of the view model.
     * StudioUpdated reloads everything, while FavoritesChanged re-reads only the favorite flag.
     */
    private fun subscribeToResultUpdates() {
        // Only FavoritesChanged and StudioUpdated are acted on; every other event type is ignored.
        // Stream errors are logged.
        communicationBus.events()
            .applySchedulers(schedulersProvider)
            .subscribe({ event ->
                when (event) {
                    is AppEvent.FavoritesChanged -> fetchFavoriteState()
                    is AppEvent.StudioUpdated -> fetchStudioDetails()
                    else -> {}
                }
            }, Timber::e)
            .bindToLifecycle()
    }

    private fun showStudioSwitchFragment() {
        // Throws if no studio is loaded. The switch goes from the auth service's studio to the
        // loaded one, both converted with toStudioDto.
        val selectedStudio = requireNotNull(currentState.studioData.studio)
        val studioSwitchData = StudioSwitchDto(
            fromStudio = authService.getStudio().toStudioDto(),
            toStudio = selectedStudio.toStudioDto()
        )
        onNavigationAction(NavigationAction.Navigate("studio_switch", studioSwitchData))
    }

    companion object {
        /**
         * Used as the log tag and as the screen name in favorite tracking events.
         */
        const val screenName = "Studio Detail Screen"
    }
}
