/*
 * Backs the user's schedule screen. It loads the user's bookings into a local list, keeps only
 * active ones, sorts and groups them by date, and publishes the result together with loading,
 * refreshing, error, empty, premium and favorite flags through currentState. Booking changes that
 * arrive on the result bus edit the local list in place and then regroup it, so the screen updates
 * without a reload. A RefreshSchedule event triggers a full reload instead. Navigation and error
 * messages go out through onNavigationAction, and favorites are loaded by a separate subscription
 * that only sets favoriteClassIds.
 */
package com.cyvator.logic.schedule

import com.cyvator.api.brand.isSingleBrand
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.toDto
import com.cyvator.core.booking.wrappers.BookingWrapper
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.schedule.ScheduleContract
import com.cyvator.core.schedule.ScheduleContract.ViewEvent
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.ScheduleTrackingEvent
import com.cyvator.core.tracking.toEvent
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.ResultEvent
import com.cyvator.logic.ResultEvent.BookingUpdate
import com.cyvator.logic.ResultEvent.BookingsLoaded
import com.cyvator.logic.ResultEvent.RefreshSchedule
import com.cyvator.logic.ResultEvent.RemoveSessionBooking
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.BookingService
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.UserService
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import timber.log.Timber

class ScheduleViewModel(
    private val bookingService: BookingService,
    private val authService: AuthService,
    private val brandService: BrandService,
    private val userService: UserService,
    private val busProvider: CommunicationBusProvider,
    private val eventTracker: EventTracker,
    private val errorHandler: ErrorHandler,
    schedulersProvider: SchedulersProvider
) : ScheduleContract.ViewModel(schedulersProvider) {

    // all bookings that the user has
    private var bookings: MutableList<BookingDto> = mutableListOf()

    /**
     * Fixed at construction time; updateLastMonth falls back to it whenever no active booking is
     * left after filtering.
     */
    private val firstMonth = YearMonth.now()
    /**
     * Recomputed after every regrouping as the month of the earliest active booking date.
     */
    private var lastMonth = YearMonth.now()

    /**
     * Both fetches and the bus subscription start as soon as the view model is built, so state
     * changes may arrive before any view observes it.
     */
    init {
        fetchSchedule()
        fetchFavoriteClasses()
        subscribeToResultEvents()
        eventTracker.trackScreen("My Schedule Screen")
    }

    /**
     * Maps each view event to a state change, a navigation action or a reload.
     */
    override fun onViewEvent(event: ViewEvent) {

        when (event) {
            is ViewEvent.OnClassItemClick -> navigateToClassDetail(event)
            is ViewEvent.Retry -> fetchSchedule()
            is ViewEvent.Refresh -> {
                // Set before fetchSchedule so the flag is already in place when the new booking
                // request is subscribed.
                userService.setForceRefresh(true)

                // shows the refreshing state instead of the loading state
                fetchSchedule(true)
            }
            is ViewEvent.AccountClick -> {
                onNavigationAction(NavigationAction.Navigate("account_detail"))
            }
            is ViewEvent.AuthClick -> {
                onNavigationAction(
                    NavigationAction.Navigate(
                        "auth",
                        NavigationParams(destination = AuthFlowDestination.PREVIOUS)
                    )
                )
            }
            is ViewEvent.DaySelected -> {
                // Only isEmpty and selectedDay change. In single-brand mode isEmptyOnDate ignores
                // the date, so picking another day never changes isEmpty there.
                currentState =
                    currentState.copy(
                        isEmpty = currentState.groupedBookings.isEmptyOnDate(event.date),
                        selectedDay = event.date
                    )
            }
            is ViewEvent.MonthChanged -> currentState = currentState.copy(visibleMonth = event.month)
            else -> {
                // Any remaining event works as the screen's main action: it opens the class list
                // when the selected day is empty, otherwise it reloads.
                when {
                    // open class list
                    currentState.isEmpty -> {
                        eventTracker.track(ScheduleTrackingEvent.ClassesList)
                        onNavigationAction(NavigationAction.Navigate("classes_list"))
                    }
                    // else, retry fetching
                    else -> fetchSchedule()
                }
            }
        }
    }

    /**
     * isRefreshing picks which indicator is shown: true gives isLoading=false and
     * isRefreshing=true, and false gives the reverse. doOnSubscribe clears groupedBookings and the
     * error and empty flags before the request runs, so stale data is not shown while loading.
     */
    private fun fetchSchedule(isRefreshing: Boolean = false) {
            bookingService.getBookings()
                .map {
                    // Replaces the whole local list with the service result; later bus events edit
                    // this copy.
                    bookings = it.toMutableList()
                    val groupedBookings = getSortedBookings()
                    updateLastMonth(groupedBookings)
                    groupedBookings
                }
                .doOnSubscribe {
                    currentState =
                        currentState.copy(
                            isLoggedIn = authService.isLoggedIn(),
                            isLoading = !isRefreshing,
                            isRefreshing = isRefreshing,
                            isError = false,
                            isEmpty = false,
                            groupedBookings = null, // reset bookings while loading
                            isPremium = userService.isPremiumUser()
                        )
                }
                .applySchedulers(schedulersProvider)
                .subscribe(
                    { groupedBookings ->
                        val selectedDay = LocalDate.now()
                        // On success, selectedDay and visibleMonth are reset to today, so a day or
                        // month the user picked earlier is dropped.
                        val visibleMonth = YearMonth.now()
                        currentState =
                            currentState.copy(
                                isLoading = false,
                                isRefreshing = false,
                                isEmpty = groupedBookings.isEmptyOnDate(selectedDay),
                                groupedBookings = groupedBookings,
                                isPremium = userService.isPremiumUser(),
                                selectedDay = selectedDay,
                                visibleMonth = visibleMonth
                            )
                    },
                    {
                        // When the user is logged in, isError is set to true and no message is
                        // shown. When the user is logged out, isError stays false and the mapped
                        // error message is sent as a ShowError action instead.
                        Timber.tag(screenName).e(it)
                        // Both branches clear the loading and refreshing states.
                        when {
                            // logged-in users get the error state, others an error message
                            currentState.isLoggedIn -> currentState =
                                currentState.copy(
                                    isLoading = false,
                                    isRefreshing = false,
                                    isError = true,
                                    isPremium = userService.isPremiumUser()
                                )
                            else -> {
                                currentState =
                                    currentState.copy(
                                        isLoading = false,
                                        isRefreshing = false,
                                        isPremium = userService.isPremiumUser()
                                    )
                                onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                            }
                        }
                    }
                )
                .bindToLifecycle()
    }

    /**
     * Returns a new list in the same order, with every element whose id matches swapped for
     * booking. With no match the elements are unchanged.
     */
    fun List<BookingDto>.replace(booking: BookingDto): List<BookingDto> {
        return map {
            if (it.id == booking.id) {
                booking
            } else it
        }
    }

    /**
     * Independent of the booking load; on failure the error is only logged and favoriteClassIds
     * keeps its previous value.
     */
    private fun fetchFavoriteClasses() {
            brandService.getAllFavorites()
                .applySchedulers(schedulersProvider)
                .subscribe(
                    {
                        currentState = currentState.copy(favoriteClassIds = it)
                    },
                    Timber::e
                )
                .bindToLifecycle()
    }

    /**
     * navigates to the detail screen of the clicked class or instructor booking
     */
    private fun navigateToClassDetail(event: ViewEvent.OnClassItemClick) {
        when (val booking = event.booking) {
            is BookingWrapper.ClassBooking -> {
                val classDetailDto = booking.classInfo().detail()
                eventTracker.track(ScheduleTrackingEvent.ClassDetail(classDetailDto.toEvent()))
                // The navigation argument is a Pair of the class detail and the spot-selection
                // flag from the click event.
                onNavigationAction(NavigationAction.Navigate("class_detail", classDetailDto to event.shouldOpenSpotSelection))
            }
            is BookingWrapper.InstructorBooking -> {

                // Tracking happens before the null check, so the event is recorded even when
                // instructor() is null and no navigation follows.
                eventTracker.track(ScheduleTrackingEvent.InstructorDetail(booking.toEvent()))
                val instructor = booking.instructor()
                instructor?.let {
                    onNavigationAction(NavigationAction.Navigate("instructor_detail", instructor))
                }
            }
        }
    }

    /**
     * The filter lets only four event types through, so the empty else branch below never receives
     * an event.
     */
    private fun subscribeToResultEvents() =
        busProvider.getResultsEvents()
            .filter {
                it is BookingUpdate || it is RemoveSessionBooking || it is BookingsLoaded || it is RefreshSchedule
            }
            .applySchedulers(schedulersProvider)
            .subscribe(
                { event: ResultEvent ->
                    when (event) {
                        is BookingUpdate, is RemoveSessionBooking, is BookingsLoaded -> {
                            val isEmpty: Boolean
                            val groupedBookings: Map<LocalDate, List<BookingDto>>

                            // BookingUpdate replaces or appends by id, BookingsLoaded swaps in the
                            // whole list, and RemoveSessionBooking drops every entry with the
                            // removed id.
                            when (event) {
                                is BookingUpdate -> updateBookings(event)
                                is BookingsLoaded -> bookings = event.booking().bookings()
                                else -> removeBooking((event as RemoveSessionBooking).booking().id)
                            }

                            // Same regrouping as a successful fetch, but loading, refreshing and
                            // error flags are left as they are.
                            groupedBookings = getSortedBookings()
                            updateLastMonth(groupedBookings)
                            val selectedDay = LocalDate.now()
                            isEmpty = groupedBookings.isEmptyOnDate(selectedDay)
                            currentState =
                                currentState.copy(
                                    isEmpty = isEmpty,
                                    groupedBookings = groupedBookings,
                                    selectedDay = selectedDay,
                                    visibleMonth = YearMonth.now()
                                )
                        }
                        is RefreshSchedule -> {
                            // Reloads both bookings and favorites without setting the
                            // force-refresh flag that the Refresh view event sets.
                            fetchSchedule()
                            fetchFavoriteClasses()
                        }
                        else -> {}
                    }
                },
                Timber::e
            )
            .bindToLifecycle()

    /**
     * replaces the booking with the new data in the all bookings list, or adds it when it is not there yet
     */
    private fun updateBookings(update: BookingUpdate) {
        // When the id is present the list is rebuilt through replace; otherwise the new booking is
        // appended. Position does not matter because getSortedBookings sorts again on every use.
        val index = bookings.indexOfFirst { it.id == update.booking().id }

        if (index != -1) {
            bookings = bookings.replace(update.booking().toDto()).toMutableList()
        } else {
            bookings.add(update.booking().toDto())
        }
    }

    private fun updateLastMonth(groupedBookings: Map<LocalDate, List<BookingDto>>) {
        // groupBy keeps the order in which keys are first met in the date-sorted list, so the
        // first key is the earliest date. For example, if active bookings fall on the 20th of one
        // month and the 5th of the next, lastMonth becomes the earlier month.
        groupedBookings.keys.firstOrNull()?.let { nearestDate ->
            lastMonth = YearMonth(nearestDate.year, nearestDate.monthOfYear)
        } ?: run {
            // Reached when every booking is inactive or the list is empty.
            lastMonth = firstMonth
        }
    }

    /**
     * Converts the active [bookings] into a map from [LocalDate] to a list of [BookingDto] for that date.
     * Bookings are sorted before grouping.
     */
    private fun getSortedBookings(): Map<LocalDate, List<BookingDto>> =
        bookings.filter { it.classDetail().isActive() }
            .sortedBy { it.date }
            .groupBy { it.date }

    /**
     * removes the booking from the all bookings list by the [bookingId]
     */
    private fun removeBooking(bookingId: String) {
        // Removes all entries with that id; an unknown id leaves the list unchanged.
        bookings.removeAll { it.id == bookingId }
    }

    /**
     * returns `true` if there are no bookings at all for a single brand, or none on [date] otherwise, else `false`
     */
    private fun Map<LocalDate, List<BookingDto>>?.isEmptyOnDate(date: LocalDate): Boolean =
        if (brandService.currentBrand().isSingleBrand()) this?.values?.isEmpty() ?: true
        else this?.get(date)?.isEmpty() ?: true

    /**
     * screenName is the log tag for fetch errors, and its text matches the name passed to
     * trackScreen in init.
     */
    companion object {
        const val screenName = "My Schedule Screen"
    }
}
