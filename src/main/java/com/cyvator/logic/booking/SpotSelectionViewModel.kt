/*
 * Runs the spot-selection screen. View events fill `currentState` with the selected spot and seat,
 * either from a passed-in DTO or by fetching the class booking. Booking then picks one of three
 * requests: rebooking, waitlisted or new. Every Rx call goes through `RxUtils.applySchedulers`,
 * writes its result back by copying `currentState`, and is tied to the lifecycle with
 * `bindToLifecycle`. Failures are logged, turned into messages by `errorHandler` and shown via
 * `NavigationAction.ShowError`. A successful booking navigates to `Confirmation`.
 */
package com.cyvator.logic.booking

import com.cyvator.api.entities.BookingResult
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.ErrorHandler
import com.cyvator.core.ErrorResult
import com.cyvator.core.booking.SpotSelectionContract
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.classes.entities.CalendarEventMapper
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.RxUtils
import com.cyvator.core.tracking.BookingEvents
import com.cyvator.core.tracking.BookingOutcome
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.mapper.ClassMapper
import com.cyvator.core.tracking.mapper.InstructorMapper
import com.cyvator.core.tracking.mapper.StudioMapper
import com.cyvator.core.tracking.toTracking
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.BookingService
import com.cyvator.logic.service.StudiosService
import io.reactivex.Single
import io.reactivex.functions.Action
import timber.log.Timber

class SpotSelectionViewModel(schedulersProvider: SchedulersProvider, private val bookingService: BookingService, private val authService: AuthService, private val studiosService: StudiosService, private val errorHandler: ErrorHandler, private val eventTracker: EventTracker) : SpotSelectionContract.ViewModel(schedulersProvider) {
    override fun onViewEvent(event: SpotSelectionContract.ViewEvent) {
        // `Initialize` only acts while no spot is selected, so a repeated `Initialize` keeps the
        // user's current choice. Without a spot in the event, `classId` must be non-null or `!!`
        // throws.
        when (event) {
            is SpotSelectionContract.ViewEvent.Initialize -> if (currentState.selectedSpot == null) {
                val spot = event.spot
                if (spot != null) {
                    currentState = currentState.copy(selectedSpot = event.spot, selectedSeatId = getSelectedSeat(spot), userId = authService.currentUser.id)
                } else {
                    loadClassData(event.classId!!)
                }
            }
            is SpotSelectionContract.ViewEvent.SelectSeat -> currentState = currentState.copy(selectedSeatId = event.seatId)
            SpotSelectionContract.ViewEvent.MakeBooking -> makeBooking()
            // This event saves the chosen seat as the favourite and tracks `BookingRequested`; it
            // makes no booking.
            SpotSelectionContract.ViewEvent.TrackBookingRequest -> favoriteSelectedSpot()
        }
    }

    /**
     * Seat precedence is the DTO's own `selectedSeatId`, then the room's `defaultSeatId` if the
     * room has that seat, else null. For example, a null `selectedSeatId` and a default "A3" that
     * exists in the room gives "A3".
     */
    private fun getSelectedSeat(dto: SpotSelectionDto): String? {
        val defaultSeatId = dto.room.defaultSeatId
        return dto.selectedSeatId
                ?: if (dto.room.hasSeat(defaultSeatId)) {
                    defaultSeatId
                } else {
                    null
                }
    }

    private fun makeBooking() {
        currentState = currentState.copy(isBookingInProgress = true)
        val spot = currentState.selectedSpot
        // `requireNotNull` throws `IllegalArgumentException` when no spot or no seat is selected.
        requireNotNull(spot)
        val seatId = currentState.selectedSeatId
        requireNotNull(seatId)
        // Rebooking wins over waitlisted when both flags are set. Rebooking sends no `ClassBooked`
        // event; the other two branches track it before building the request.
        val bookingRequest: Single<Booking> = when {
            spot.isRebooking -> {
                val bookingId = spot.bookingId
                requireNotNull(bookingId)
                getUpdateBookingRequest(bookingId, seatId, spot.classDetail.studio.id)
            }
            spot.isWaitlisted -> {
                trackMakeBookingRequest(spot, seatId)
                getBookFromWaitlistRequest(spot, seatId)
            }
            else -> {
                trackMakeBookingRequest(spot, seatId)
                getNewBookingRequest(spot.classDetail.scheduleEntryId, seatId, spot.classDetail.studio.id)
            }
        }
        RxUtils.applySchedulers(bookingRequest, schedulersProvider).subscribe({
            eventTracker.track(BookingOutcome.Success(spot.classDetail.toTracking()))
            // Confirmation gets 0 and a `Pair` of the booked seat id and the returned `Booking`.
            onNavigationAction(NavigationAction.Confirmation(0,
                    data = Pair(seatId, it)))
        }, {
            Timber.tag("Spot Selection Screen").e(it)
            eventTracker.track(BookingOutcome.Failure(spot.classDetail.toTracking()))
            // `handle` receives the seat id with the error.
            val errorResult: ErrorResult = errorHandler.handle(it, seatId)
            onNavigationAction(NavigationAction.ShowError(errorResult.message))
            // If the error data holds a booking with a room, the spot's room is replaced with it
            // and the seat resets to the DTO's original `selectedSeatId`. Otherwise only the
            // in-progress flag clears.
            val updatedRoom = (errorResult.data as BookingResult?)?.booking?.room
            currentState = updatedRoom?.let {
                currentState.copy(isBookingInProgress = false, selectedSpot = currentState.selectedSpot?.copy(room = it), selectedSeatId = spot.selectedSeatId)
            } ?: currentState.copy(isBookingInProgress = false)
        }).bindToLifecycle()
    }

    private fun favoriteSelectedSpot() {
        val spot = currentState.selectedSpot
        requireNotNull(spot)
        val newSeatId = currentState.selectedSeatId
        requireNotNull(newSeatId)
        // The room's `defaultSeatId` is captured before the room's `selectedSeatId` is changed, so
        // the failure handler can write it back.
        val oldSeat = spot.room.defaultSeatId
        // The state is updated before the server call returns, so the new seat shows at once.
        currentState = currentState.copy(selectedSpot = spot.copy(room = spot.room.copy(selectedSeatId = newSeatId)))
        RxUtils.applySchedulers(
                studiosService.favoriteSelectedSpot(spot.classDetail.studio.id, spot.room.id, newSeatId), schedulersProvider)
                .subscribe(NoOpAction, {
                    Timber.tag("Spot Selection Screen").e(it)
                    val errorMessage = errorHandler.getErrorMessage(it)
                    currentState = currentState.copy(selectedSpot = spot.copy(room = spot.room.copy(selectedSeatId = oldSeat)))
                    onNavigationAction(NavigationAction.ShowError(errorMessage))
                })
                .bindToLifecycle()
        // `BookingRequested` is tracked right after subscribing, without waiting for the favourite
        // call's outcome.
        eventTracker.track(BookingEvents.BookingRequested(StudioMapper.map(spot.classDetail.studio),
                ClassMapper.map(spot.classDetail), newSeatId, spot.room.name))
    }

    /**
     * The current room is passed along with the new booking request.
     */
    private fun getNewBookingRequest(scheduleEntryId: String, seatId: String, studioId: String): Single<Booking> =
            bookingService.createBooking(studioId, scheduleEntryId,
                    BookingRequest(false, seatId), currentState.selectedSpot?.room)

    /**
     * The waitlist entry is cancelled first, with `bookingId` or an empty string when it is null.
     * `createBooking` runs only after the cancel succeeds, and an error from either step reaches
     * `makeBooking`'s error handler. Unlike a new booking, no room is passed.
     */
    private fun getBookFromWaitlistRequest(spot: SpotSelectionDto, seatId: String): Single<Booking> =
            bookingService.cancelWaitlistEntry(spot.classDetail.studio.id, spot.bookingId
                    ?: "",
                    false)
                    .flatMap {
                        bookingService.createBooking(spot.classDetail.studio.id, spot.classDetail.scheduleEntryId,
                                BookingRequest(false, seatId))
                    }

    /**
     * A rebooking changes only the seat of the existing booking, passing the current room.
     */
    private fun getUpdateBookingRequest(bookingId: String, seatId: String, studioId: String): Single<Booking> =
            bookingService.updateBooking(studioId, bookingId, seatId, currentState.selectedSpot?.room)

    /**
     * The instructor is sent as null when the class has none.
     */
    private fun trackMakeBookingRequest(spot: SpotSelectionDto, seatId: String) {
        val classDetail = spot.classDetail
        eventTracker.track(BookingEvents.ClassBooked(StudioMapper.map(classDetail.studio),
                ClassMapper.map(classDetail),
                classDetail.instructor?.let { InstructorMapper.map(it) },
                seatId))
    }

    private fun loadClassData(classId: String) {
        val profileId: String = authService.accountId
        RxUtils.applySchedulers(
                bookingService.fetchClassBooking(profileId, classId), schedulersProvider)
                .doOnSubscribe {
                    // Loading starts on subscribe and clears any earlier load error, so a retry
                    // begins without the error flag.
                    currentState = currentState.copy(isLoading = true, hasLoadError = false)
                }
                .subscribe({
                    // The `!!` operators assume the response carries a booking with a room.
                    val booking = it.booking!!
                    val calendarEvent = booking.calendarEvent
                    val classDetail = CalendarEventMapper.toClassDetail(calendarEvent)
                    val room = booking.room!!
                    val dto = SpotSelectionDto(classDetail,
                            room,
                            true,
                            selectedSeatId = booking.seatId,
                            bookingId = booking.id)
                    // `getSelectedSeat` prefers the booking's stored `seatId` and falls back to
                    // the room default.
                    currentState = currentState.copy(isLoading = false, selectedSpot = dto, selectedSeatId = getSelectedSeat(dto), userId = authService.currentUser.id)
                }, {
                    Timber.tag("Spot Selection Screen").e(it)
                    // Only the flags change on failure, so any previously selected spot stays.
                    currentState = currentState.copy(isLoading = false, hasLoadError = true)
                })
                .bindToLifecycle()
    }

    /**
     * Used as the success callback for the favourite call, where only failure needs handling.
     */
    private object NoOpAction : Action {
        override fun run() {
        }
    }

    companion object {
        /**
         * Same text as the Timber tag used in the error handlers.
         */
        const val screenName = "Spot Selection Screen"
    }
}
