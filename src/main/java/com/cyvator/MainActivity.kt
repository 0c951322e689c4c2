/*
 * Hosts the app's fragments and shows MainViewModel's app-wide state. In onCreate it installs the
 * injected fragment factory, binds the view model, gives it a view-event stream and subscribes to
 * its states and navigation actions on the main thread. onDestroy drops those subscriptions. Each
 * state shows or hides the offline banner and the schedule tabs, and a change in tab visibility is
 * sent back as an event. One navigation action deletes a booked class from the device calendar.
 */
package com.cyvator

import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.MainContract
import com.cyvator.core.classes.entities.CalendarEvent
import com.cyvator.core.mvp.NavigationAction
import com.google.android.material.tabs.TabLayout
import com.therowhouse.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.UnicastSubject
import timber.log.Timber

/**
 * Hosts the screens on the navigation graph and shows the app-wide state of MainViewModel: the
 * offline banner and the schedule tabs.
 */
class MainActivity : AppCompatActivity() {

    private val component get() = CyvatorApplication.instance.appComponent
    private lateinit var viewModel: MainContract.ViewModel
    private val viewEvents = UnicastSubject.create<MainContract.ViewEvent>()
    private val disposables = CompositeDisposable()
    private var tabsShown: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, which recreates saved fragments through the
        // factory. The fragments take constructor arguments that the default factory cannot
        // supply.
        supportFragmentManager.fragmentFactory = component.fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<TabLayout>(R.id.scheduleTabs).apply { addTab(newTab().setText(R.string.tab_schedule)) }

        viewModel = ViewModelProvider(this, component.mainViewModelFactory)[MainContract.ViewModel::class.java]
        // A UnicastSubject holds events until its single subscriber arrives and rejects a second
        // subscriber, so each new activity gives the view model a fresh subject.
        viewModel.viewEventsStream = viewEvents
        lifecycle.addObserver(viewModel)
        disposables.add(viewModel.getViewStateObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(::render, Timber::e))
        disposables.add(viewModel.getNavigationActionsObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(::onNavigationAction, Timber::e))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun render(state: MainContract.ViewState) {
        findViewById<TextView>(R.id.offlineBanner).visibility = if (state.offline) View.VISIBLE else View.GONE
        val shown = state.isSignedIn && state.scheduleTabsShown
        findViewById<TabLayout>(R.id.scheduleTabs).visibility = if (shown) View.VISIBLE else View.GONE
        // tabsShown starts as null, so the first render always reports. After that, only changes
        // are sent: states that go signed out and then signed in send false and then true, and
        // repeated equal states send nothing.
        if (shown != tabsShown) {
            tabsShown = shown
            viewEvents.onNext(MainContract.ViewEvent.ScheduleTabsToggled(shown))
        }
    }

    private fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate && action.key == "remove_calendar_event") {
            (action.payload as? CalendarEvent)?.let(::removeCalendarEvent)
        }
    }

    /** Deletes the device calendar's entries of the booked class. */
    private fun removeCalendarEvent(event: CalendarEvent) {
        // Rows must match both the exact title and the start time in milliseconds. Every entry
        // with both values is removed, and none if nothing matches. Without calendar permission,
        // the SecurityException is only logged.
        try {
            contentResolver.delete(
                CalendarContract.Events.CONTENT_URI,
                "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?",
                arrayOf(event.title, event.beginMillis.toString())
            )
        } catch (e: SecurityException) {
            Timber.w(e)
        }
    }
}
