/*
 * Keeps the main screen's state: whether the user is signed in, whether the schedule tabs are
 * shown, and whether the offline screen is shown. The init block sets the first two from
 * AuthService. It then listens on the communication bus, where a sign-out refreshes both values
 * and a calendar-event removal request becomes a navigation. Connectivity changes are combined
 * with a flag driven by view events to decide the offline flag, and every subscription is tied to
 * the view model's lifecycle.
 */
package com.cyvator.logic

import com.cyvator.api.meta.Brand
import com.cyvator.api.meta.BrandUtils
import com.cyvator.api.util.ConnectivityChangesProvider
import com.cyvator.core.MainContract
import com.cyvator.core.classes.entities.CalendarEventMapper
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.RxUtils
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MainViewModel(
    connectivityProvider: ConnectivityChangesProvider,
    private val authService: AuthService,
    private val brand: Brand,
    private val communicationBus: CommunicationBusProvider,
    schedulersProvider: SchedulersProvider
) : MainContract.ViewModel(schedulersProvider) {

    /**
     * A PublishSubject has no starting value, so combineLatest below emits nothing until the first
     * ScheduleTabsToggled event arrives.
     */
    private val displayableErrorScreenObservable = PublishSubject.create<Boolean>()

    init {
        currentState =
            currentState.copy(
                isSignedIn = authService.isSignedIn(),
                scheduleTabsShown = areScheduleTabsShown()
            )

        // Subscribed after the initial state is set, so bus events overwrite that state rather
        // than being overwritten by it.
        subscribeToResultUpdates()

        // The offline screen is shown only while disconnected and the error screen may be displayed
        val offlineObservable = Observable.combineLatest(
            connectivityProvider.connectivityChanges(),
            displayableErrorScreenObservable,
            BiFunction<Boolean, Boolean, Boolean> { isConnected: Boolean, shown: Boolean ->
                (!isConnected && shown)
            }
        )
            .distinctUntilChanged()

        // The subscription is disposed together with the view model through bindToLifecycle.
        RxUtils.applySchedulers(offlineObservable, schedulersProvider)
            .subscribe({ show: Boolean ->
                currentState =
                    currentState.copy(
                        offline = show
                    )
            }, Timber::e)
            .bindToLifecycle()
    }

    override fun onViewEvent(event: MainContract.ViewEvent) {
        when (event) {
            is MainContract.ViewEvent.ScheduleTabsToggled ->
                displayableErrorScreenObservable.onNext(!event.shown)
        }
    }

    private fun subscribeToResultUpdates() {
        // Only SignedOut and RemoveCalendarEvent are handled. SignedOut re-reads both values
        // because the current studio may have changed, and all other events are ignored.
        RxUtils.applySchedulers(communicationBus.events(), schedulersProvider)
            .subscribe({ event: AppEvent ->
                when (event) {
                    is AppEvent.SignedOut ->
                        currentState =
                            currentState.copy(
                                isSignedIn = authService.isSignedIn(),
                                scheduleTabsShown = areScheduleTabsShown()
                            )
                    is AppEvent.RemoveCalendarEvent ->
                        onNavigationAction(
                            NavigationAction.Navigate(
                                key = "remove_calendar_event",
                                payload = CalendarEventMapper.toCalendarEvent(event.calendarEvent)
                            )
                        )
                    else -> Unit
                }
            }, Timber::e)
            .bindToLifecycle()
    }

    // Studios that require a brand show the schedule tabs only when the brand allows it
    private fun areScheduleTabsShown(): Boolean {
        val studio = authService.currentStudio
        // With no current studio, or one that does not require a brand, the tabs are always shown.
        return if (studio != null && studio.requiresBrand) {
            BrandUtils.isAccessible(brand)
        } else {
            true
        }
    }

}
