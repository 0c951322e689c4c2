/*
 * Drives a class detail screen by turning view events into state copies and navigation actions,
 * and by deriving the footer (the booking button's state) from the booking status, the studio and
 * the class time. A class arrives either ready-made in the Init event or by schedule entry id
 * through loadClassData. Both paths end in updateWithClassData, which stores the class, records
 * the studio and instructor ids, starts both favorite lookups and, for signed-in users,
 * fetchBookingState. All state lives in currentState, and each change replaces it with a copy.
 * Every subscription is bound to the lifecycle, and a bus subscription started at construction
 * keeps the footer and the favorite flags in step with events from elsewhere.
 */
package com.cyvator.logic.classes

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.meta.BrandUtils
import com.cyvator.core.ErrorHandler
import com.cyvator.core.FavoriteState
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.ScheduleEntryTiming
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.wrappers.BookingConfirmationWrapper
import com.cyvator.core.classes.ClassDetailContract
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.classes.entities.ClassDetailMapper
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.RxUtils
import com.cyvator.core.tracking.BookingTracking
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.FavoriteEvents
import com.cyvator.core.tracking.InstructorEvents
import com.cyvator.core.tracking.mapper.ClassMapper
import com.cyvator.core.tracking.mapper.InstructorMapper
import com.cyvator.core.tracking.mapper.StudioMapper
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.AppEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.BookingService
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.StudiosService
import timber.log.Timber

/**
 * Services are injected, and schedulersProvider goes only to the base ViewModel, which supplies
 * currentState, loadingHandler, onNavigationAction and bindToLifecycle.
 */
class ClassDetailViewModel constructor(
    schedulersProvider: SchedulersProvider,
    private val bookingService: BookingService,
    private val brandService: BrandService,
    private val studiosService: StudiosService,
    private val authService: AuthService,
    private val errorHandler: ErrorHandler,
    private val communicationBusProvider: CommunicationBusProvider,
    private val eventTracker: EventTracker
) : ClassDetailContract.ViewModel(schedulersProvider) {

    /**
     * Set only in updateWithClassData. Reading it earlier throws, which is why the
     * FavoritesChanged handler checks isInitialized first.
     */
    private lateinit var studioId: String
    /**
     * Null until class data arrives. After that it is never null, because orEmpty turns a missing
     * instructor or id into an empty string, so fetchInstructorFavoriteState runs on every load.
     */
    private var instructorId: String? = null
    private var shouldOpenSpotSelection: Boolean = false
    /**
     * Set true after the first automatic class layout navigation and never reset, so later reloads
     * or ClassDataChanged refreshes do not reopen it.
     */
    private var spotSelectionShown: Boolean = false

    init {
        // Runs at construction, so bus events are observed even before Init has supplied a class.
        subscribeToBookingUpdates()
    }

    override fun onViewEvent(event: ClassDetailContract.ViewEvent) {
        // The base class sees every event before this dispatch.
        super.onViewEvent(event)
        when (event) {
            is ClassDetailContract.ViewEvent.Init -> {
                // Read by the success handler in loadClassData (set first: the load may finish at
                // once). Together with spotSelectionShown, it opens the class layout at most once
                // per view model.
                shouldOpenSpotSelection = event.shouldOpenSpotSelection
                val classDetail = event.classDetail
                // Work is skipped only when the same non-null class is already shown, for example
                // when Init is sent again with the identical classDetail. An Init without
                // classDetail always reaches loadClassData, because null differs from a shown
                // class and the null check covers the empty case.
                if (currentState.classDetail != classDetail || currentState.classDetail == null) {
                    if (classDetail != null) {
                        updateWithClassData(classDetail)
                    } else {
                        // When no classDetail is passed, the caller must supply scheduleEntryId,
                        // otherwise this throws.
                        loadClassData(event.scheduleEntryId!!)
                    }
                }
            }
            is ClassDetailContract.ViewEvent.InstructorClicked -> emitInstructorDetailNavEvent()
            is ClassDetailContract.ViewEvent.StudioFavoriteClicked -> toggleStudioFavoriteStatus()
            is ClassDetailContract.ViewEvent.StudioClicked -> {
                // Navigates with the studio id as payload, and does nothing before a class with a
                // studio is loaded.
                currentState.classDetail?.studio?.let { onNavigationAction(NavigationAction.Navigate("studio_detail", it.id)) }
            }
            is ClassDetailContract.ViewEvent.InstructorFavoriteClicked -> toggleInstructorFavoriteStatus()
            is ClassDetailContract.ViewEvent.BookClicked -> {
                // Guests are sent to the auth flow carrying the studio and schedule entry id, with
                // destination PREVIOUS. This branch requires classDetail to be loaded, or the !!
                // throws.
                if(authService.isGuest()) {
                    val paramsToNavigate =
                        NavigationParams(
                            true,
                            currentState.classDetail!!.studio,
                            currentState.classDetail!!.scheduleEntryId,
                            destination = AuthFlowDestination.PREVIOUS
                        )
                    onNavigationAction(NavigationAction.Navigate("auth", paramsToNavigate))
                } else {
                    // For signed-in users nothing happens until fetchBookingState or a bus event
                    // has set scheduleEntryStatus, so an early tap is ignored.
                    currentState.scheduleEntryStatus?.let {
                        eventTracker.track(BookingTracking.bookClickedEvent(currentState.footerState, BookingTracking.classProperties(it, screenName)))
                        val paramsToNavigate = BookingConfirmationWrapper.toBookingRequestParams(it)
                        onNavigationAction(NavigationAction.Navigate("booking_confirmation", paramsToNavigate))
                    }
                }
            }
            is ClassDetailContract.ViewEvent.Reload -> loadClassData(event.scheduleEntryId)
            is ClassDetailContract.ViewEvent.ShowClassLayout -> {
                // Opens the layout only once classDetail exists, using the seat, booking and room
                // carried by the event.
                displayClassLayout(event)
            }
        }
    }

    private fun updateWithClassData(classDetail: ClassDetailDto) {
        // Also clears isVoucherStatusLoading, which loadClassData set on subscribe.
        currentState = currentState.copy(classDetail = classDetail, isVoucherStatusLoading = false, shouldShowPrevVisitBanner = authService.shouldShowPrevVisitBanner(), backgroundColor = BrandUtils.getBackgroundColor(brandService.currentBrand()))
        studioId = classDetail.studio.id
        instructorId = classDetail.instructor?.id.orEmpty()
        fetchStudioFavoriteState()
        instructorId?.let(::fetchInstructorFavoriteState)
        // Signed-in users get the footer from the server's booking status. Guests skip that
        // request.
        if (!authService.isGuest()) {
            fetchBookingState(
                studioId = classDetail.studio.id,
                scheduleEntryId = classDetail.scheduleEntryId
            )
        } else {
            // Same rule as the UNBOOKED branch of getFooterState, applied to the local class data:
            // another studio gives WrongStudio, an edge-enabled class with isBeforeNow() false
            // gives Edge, and anything else gives Bookable.
            val footerState =
                if (!classDetail.isHomeStudio) {
                    ClassDetailContract.FooterState.WrongStudio(
                        classDetail.brand,
                        BrandUtils.getBrandName(
                            brandService.currentBrand(),
                            classDetail.brand
                        )
                    )
                } else if (classDetail.isEdgeEnabled && !classDetail.timing.dateTime.isBeforeNow()) {
                    ClassDetailContract.FooterState.Edge
                } else {
                    ClassDetailContract.FooterState.Bookable
                }
            currentState =
                currentState.copy(
                    isVoucherStatusLoading = false,
                    footerState = footerState
                )
        }
    }

    /**
     * Fetches the booking state with the user's home studio id rather than a class studio id,
     * since the class is not known yet. The same endpoint then feeds fetchBookingState a second
     * time once updateWithClassData runs for a signed-in user.
     */
    private fun loadClassData(scheduleId: String) {
        RxUtils.composeSingle(
            upstream = bookingService.getBookingState(authService.homeStudioId(), scheduleId),
            loadingHandler = loadingHandler
        )
            .doOnSubscribe {
                // Clears a previous error so a Reload starts from a clean error state.
                currentState = currentState.copy(isVoucherStatusLoading = true, errorState = null)
            }
            .subscribe(
                { response ->
                    val scheduleEntry = response.scheduleEntryDetails?.scheduleEntry ?: response.booking?.scheduleEntry
                    // The entry comes from scheduleEntryDetails, or else from the booking. If both
                    // are missing, the !! throws inside the success handler.
                    val classDetail = ClassDetailMapper.toClassDetailDto(scheduleEntry!!)
                    // The layout opens only when Init asked for it and it has not opened yet. It
                    // then needs a booking with a seat id and a room in the response, or the !!
                    // throws.
                    if (shouldOpenSpotSelection && !spotSelectionShown) {
                        showSpotSelection(
                            seatId = response.booking!!.seatId!!,
                            bookingId = response.booking!!.bookingId,
                            room = response.room!!,
                            classDetail = classDetail
                        )
                        // Marked shown before updateWithClassData so a second response cannot
                        // navigate again.
                        spotSelectionShown = true
                    }
                    updateWithClassData(classDetail)
                },
                {
                    Timber.tag(screenName).e(it)
                    // A failed load shows an inline error state, whereas fetchBookingState and the
                    // favorite toggles show an error through a navigation action.
                    currentState = currentState.copy(isVoucherStatusLoading = false, errorState = errorHandler.getErrorMessage(it))
                }
            )
            .bindToLifecycle()
    }

    /**
     * The footer shows Loading from subscription until the response arrives.
     */
    private fun fetchBookingState(studioId: String, scheduleEntryId: String) {
        bookingService.getBookingState(studioId, scheduleEntryId)
                .doOnSubscribe {
                    currentState =
                        currentState.copy(
                            footerState = ClassDetailContract.FooterState.Loading
                        )
                }
                .let { RxUtils.composeSingle(upstream = it, loadingHandler = loadingHandler) }
                .subscribe(
                        {
                            // A booking, when present, takes priority. Otherwise
                            // scheduleEntryDetails must be present, or the !! throws.
                            val bookingStatus = it.booking?.status ?: it.scheduleEntryDetails!!.status
                            // The entry stored here is what the bus handler compares against, and
                            // what BookClicked turns into booking request params.
                            val scheduleEntryStatus = it.booking?.scheduleEntry ?: it.scheduleEntryDetails!!.scheduleEntry
                            currentState =
                                currentState.copy(
                                    booking = it.booking,
                                    scheduleEntryStatus = scheduleEntryStatus,
                                    footerState = getFooterState(bookingStatus, scheduleEntryStatus)
                                )
                            },
                        { error ->
                                Timber.tag(screenName).e(error)
                                // On failure an error is shown and the footer becomes Unavailable,
                                // so the user cannot book from stale state.
                                onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                                currentState =
                                    currentState.copy(
                                        footerState = ClassDetailContract.FooterState.Unavailable
                                    )
                            }

                    )
                .bindToLifecycle()
    }

    /**
     * Both paths into the class layout go through here. preferredCoachEnabled is always true.
     */
    private fun showSpotSelection(seatId: String, bookingId: String, room: Room, classDetail: ClassDetailDto) {
        onNavigationAction(
            NavigationAction.Navigate(
                key = "class_layout",
                payload = SpotSelectionDto(
                    classDetail = classDetail,
                    room = room,
                    preferredCoachEnabled = true,
                    selectedSeatId = seatId,
                    bookingId = bookingId
                )
            )
        )
    }

    /**
     * Ignored when no class is shown, because the layout payload needs classDetail.
     */
    private fun displayClassLayout(event: ClassDetailContract.ViewEvent.ShowClassLayout) {
        currentState.classDetail?.let { classDetail ->
            showSpotSelection(
                seatId = event.seatId,
                bookingId = event.bookingId,
                room = event.room,
                classDetail = classDetail
            )
        }
    }

    /**
     * Does nothing before a class is loaded. Once loaded, requireNotNull throws
     * IllegalArgumentException if the class has no instructor.
     */
    private fun emitInstructorDetailNavEvent() {
        currentState.classDetail?.let { classDetail ->
            val instructor = requireNotNull(classDetail.instructor)
            // The tracking event is sent before navigation, and it uses the mapped studio, class
            // and instructor.
            eventTracker.track(
                InstructorEvents.InstructorDetailOpened(
                    StudioMapper.map(classDetail.studio),
                    ClassMapper.map(classDetail),
                    InstructorMapper.map(instructor)
                )
            )
            // The payload is the pair (instructor id, studio id). A missing instructor id becomes
            // an empty string.
            onNavigationAction(
                NavigationAction.Navigate(
                    key = "instructor_detail",
                    payload = Pair(instructor.id.orEmpty(), classDetail.studio.id)
                )
            )
        }
    }

    /**
     * Updates optimistically. The flag flips on subscribe, stays flipped on success and is
     * restored on error. Example: when the studio is favorited, deleteFavorite is true, the UI
     * shows false at once, and after a failure it shows true again.
     */
    private fun toggleStudioFavoriteStatus() {
        currentState.classDetail?.let {
            // Captured before the request, so the success and error handlers use the value from
            // before the tap even if state changes meanwhile.
            val deleteFavorite = currentState.studioFavoriteState.isFavorited
            RxUtils.composeCompletable(
                upstream = studiosService.toggleStudioFavorite(
                    studioId = it.studio.id,
                    studioName = it.studio.name,
                    deleteFavorite = deleteFavorite
                ),
                loadingHandler = loadingHandler
            )
                .doOnSubscribe {
                    currentState =
                        currentState.copy(
                            studioFavoriteState = currentState.studioFavoriteState.copy(isFavorited = !deleteFavorite, isAnimating = true)
                        )

                }
                .subscribe(
                    {
                        // The tracked value is the new favorite state, i.e. !deleteFavorite.
                        eventTracker.track(FavoriteEvents.StudioFavoriteToggled(StudioMapper.map(it.studio), screenName, !deleteFavorite))
                        currentState =
                            currentState.copy(
                                studioFavoriteState = currentState.studioFavoriteState.copy(isAnimating = false)
                            )
                    },
                    { error ->
                        Timber.tag(screenName).e(error)
                        onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                        currentState =
                            currentState.copy(
                                studioFavoriteState = currentState.studioFavoriteState.copy(isFavorited = deleteFavorite, isAnimating = false)
                            )
                    }
                )
                .bindToLifecycle()
        }
    }

    /**
     * Reads studioId, so it may run only after updateWithClassData has set it. Errors are only
     * logged, so the old favorite state stays.
     */
    private fun fetchStudioFavoriteState() {
        RxUtils.composeSingle(studiosService.isStudioFavorite(studioId), loadingHandler).subscribe(
            {
                // Replaces the whole FavoriteState, which resets isAnimating to that type's
                // default.
                currentState =
                    currentState.copy(
                        studioFavoriteState = FavoriteState(
                            favoriteId = studioId,
                            favoriteName = currentState.classDetail?.studio?.name.orEmpty(),
                            isFavorited = it
                        )
                    )
            },
            Timber::e
        )
            .bindToLifecycle()
    }

    /**
     * Reads the favorite flag for any brand item by id. Errors are only logged.
     */
    private fun fetchInstructorFavoriteState(instructorId: String) {
        RxUtils.composeSingle(brandService.isItemFavorite(instructorId), loadingHandler).subscribe(
            {
                currentState =
                    currentState.copy(
                        instructorFavoriteState = FavoriteState(
                            favoriteId = instructorId,
                            favoriteName = currentState.classDetail?.instructor?.name.orEmpty(),
                            isFavorited = it
                        )
                    )
            },
            Timber::e
        )
            .bindToLifecycle()
    }

    /**
     * Mirrors the studio toggle. It does nothing when the class has no instructor or the
     * instructor has no id.
     */
    private fun toggleInstructorFavoriteStatus() {
        currentState.classDetail?.instructor?.let { instructorProfile ->
            instructorProfile.id?.let { profileId ->
                val deleteFaveInstructor = currentState.instructorFavoriteState.isFavorited
                RxUtils.composeCompletable(
                    upstream = brandService.toggleInstructorFavorite(
                        profileId = profileId,
                        instructorName = instructorProfile.name,
                        deleteFavorite = deleteFaveInstructor
                    ),
                    loadingHandler = loadingHandler
                )
                    .doOnSubscribe {
                        // Optimistic flip shown immediately, with isAnimating true until the
                        // request finishes.
                        currentState =
                            currentState.copy(
                                instructorFavoriteState = currentState.instructorFavoriteState.copy(isFavorited = !deleteFaveInstructor, isAnimating = true)
                            )
                    }
                    .subscribe(
                        {
                            // Tracks the new state, the negation of the value captured before the
                            // request.
                            eventTracker.track(FavoriteEvents.InstructorFavoriteToggled(InstructorMapper.map(instructorProfile), screenName, !deleteFaveInstructor))
                            currentState =
                                currentState.copy(
                                    instructorFavoriteState = currentState.instructorFavoriteState.copy(isAnimating = false)
                                )
                        },
                        {
                            Timber.tag(screenName).e(it)
                            onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                            // Restores the flag to its value from before the tap.
                            currentState =
                                currentState.copy(
                                    instructorFavoriteState = currentState.instructorFavoriteState.copy(isFavorited = deleteFaveInstructor, isAnimating = false)
                                )
                        }
                    )
                    .bindToLifecycle()
            }
        }
    }

    /**
     * Listens to the app-wide bus for as long as the view model is bound, and applies only the
     * four event kinds below. Other events are ignored.
     */
    private fun subscribeToBookingUpdates() {
        RxUtils.composeObservable(communicationBusProvider.events(), loadingHandler)
            .subscribe(
                { event ->
                    when {
                        // Only bookings for the displayed schedule entry update the footer
                        event is AppEvent.BookingUpdated &&
                            event.booking.scheduleEntry.id == currentState.scheduleEntryStatus?.id -> {
                            currentState =
                                currentState.copy(
                                    booking = event.booking,
                                    footerState = getFooterState(event.booking.status, event.booking.scheduleEntry),
                                    scheduleEntryStatus = event.booking.scheduleEntry
                                )
                        }
                        // A canceled booking of the displayed entry recomputes the footer as
                        // UNBOOKED, and that entry becomes the current status.
                        event is AppEvent.BookingCanceled &&
                            event.scheduleEntry.id == currentState.scheduleEntryStatus?.id -> {
                            currentState =
                                currentState.copy(
                                    footerState = getFooterState(BookingStatus.UNBOOKED, event.scheduleEntry),
                                    scheduleEntryStatus = event.scheduleEntry
                                )
                        }
                        // Refetches both favorite flags so changes made on other screens show
                        // here. Before the class is loaded there is no studio yet; its load
                        // fetches the flag.
                        event is AppEvent.FavoritesChanged -> {
                            // The studio favorite is refetched only after a class has set
                            // studioId, so bus events before loading do not throw.
                            if (::studioId.isInitialized) fetchStudioFavoriteState()
                            // Before the class is loaded instructorId is null and nothing is
                            // fetched. After loading it may be empty.
                            instructorId?.let(::fetchInstructorFavoriteState)
                        }
                        event is AppEvent.ClassDataChanged -> {
                            // Reloads the shown class by its schedule entry id, which is a full
                            // loadClassData including the inline loading and error state. Nothing
                            // happens when no class is shown.
                            currentState.classDetail?.scheduleEntryId?.let(::loadClassData)
                        }
                    }
                },
                Timber::e
            )
            .bindToLifecycle()
    }

    companion object {
        /**
         * Used as the Timber tag and as the screen name in tracking events.
         */
        const val screenName = "Class Detail Screen"
    }

    /**
     * Maps a booking status to a footer state. fetchBookingState and the bus handler both call it.
     * Statuses not listed fall to Unavailable.
     */
    internal fun getFooterState(bookingStatus: BookingStatus, scheduleEntry: ScheduleEntry): ClassDetailContract.FooterState {
        // Only WAITLISTED and UNBOOKED read the class time.
        val classDateTime = ScheduleEntryTiming.getDateTime(scheduleEntry)
        return when(bookingStatus) {
            // A club-side cancellation shows Canceled regardless of studio or time.
            BookingStatus.CLUB_CANCELED -> ClassDetailContract.FooterState.Canceled

            BookingStatus.WAITLISTED -> {
                // A waitlisted entry shows WrongStudio only when isBeforeNow() holds and the entry is not at
                // the home studio.
                if (classDateTime.isBeforeNow() && !scheduleEntry.isHomeStudio) {
                    ClassDetailContract.FooterState.WrongStudio(
                        scheduleEntry.brand,
                        BrandUtils.getBrandName(brandService.currentBrand(), scheduleEntry.brand)
                    )
                } else {
                    // Any other waitlisted case shows Waitlisted.
                    ClassDetailContract.FooterState.Waitlisted
                }
            }

            // BOOKED and COMPLETED depend only on the status, not on the studio or time.
            BookingStatus.BOOKED -> ClassDetailContract.FooterState.Booked

            BookingStatus.COMPLETED -> ClassDetailContract.FooterState.Completed

            BookingStatus.UNBOOKED -> {
                // A non-home studio always wins. Edge applies only to home-studio entries with
                // edge enabled and isBeforeNow() false. Everything else is Bookable.
                if (!scheduleEntry.isHomeStudio) {
                    ClassDetailContract.FooterState.WrongStudio(
                        scheduleEntry.brand,
                        BrandUtils.getBrandName(
                            brandService.currentBrand(),
                            scheduleEntry.brand
                        )
                    )
                } else if (scheduleEntry.isEdgeEnabled && !classDateTime.isBeforeNow()) {
                    // Example: a home-studio entry with edge enabled and isBeforeNow() false gives
                    // Edge. The same entry with edge disabled gives Bookable.
                    ClassDetailContract.FooterState.Edge
                } else {
                    ClassDetailContract.FooterState.Bookable
                }
            }
            else -> ClassDetailContract.FooterState.Unavailable
        }
    }
}
