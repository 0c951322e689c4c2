/*
 * Shows the user's bookings grouped by day, with a status line above them. Each view state
 * rebuilds the list as a tappable day header followed by one row per booking. Header taps select
 * the day and row taps open the class, while the action, refresh and sign-in buttons each send
 * their own event.
 */
package com.cyvator.schedule

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cyvator.core.booking.wrappers.BookingWrapper
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.schedule.ScheduleContract
import com.cyvator.databinding.FragmentScheduleBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The user's active bookings, one section per day; a row opens its class. */
class ScheduleFragment(
    viewModelFactory: ViewModelFactory<ScheduleContract.ViewModel>
) : AbstractFragment<ScheduleContract.ViewState, ScheduleContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<ScheduleContract.ViewModel> { viewModelFactory }
    override val binding: FragmentScheduleBinding by BindFragment(R.layout.fragment_schedule)

    override fun setupView() {
        binding.actionButton.setOnClickListener { sendEvent(ScheduleContract.ViewEvent.ActionClick) }
        binding.refreshButton.setOnClickListener { sendEvent(ScheduleContract.ViewEvent.Refresh) }
        binding.authButton.setOnClickListener { sendEvent(ScheduleContract.ViewEvent.AuthClick) }
    }

    override fun onViewStateUpdate(state: ScheduleContract.ViewState) {
        // The empty state is that of the selected day: a tap on a day's header selects it.
        binding.status.text = when {
            state.isLoading -> getString(R.string.booking_loading)
            state.isRefreshing -> getString(R.string.booking_refreshing)
            state.isError -> getString(R.string.booking_schedule_error)
            state.isEmpty -> getString(R.string.booking_schedule_empty, state.selectedDay.toString(DAY))
            else -> getString(R.string.booking_schedule_title)
        }
        // The button is shown for an empty list or an error, and its label is retry only in the
        // error case.
        binding.actionButton.visibility = if (state.isEmpty || state.isError) View.VISIBLE else View.GONE
        binding.actionButton.setText(if (state.isError) R.string.retry else R.string.booking_find_class)
        binding.authButton.visibility = if (state.isLoggedIn) View.GONE else View.VISIBLE
        binding.days.removeAllViews()
        // A null grouping renders no rows; the container is cleared first so rows never pile up
        // across updates.
        state.groupedBookings.orEmpty().forEach { (day, bookings) ->
            binding.days.addView(TextView(requireContext()).apply {
                text = day.toString(DAY)
                setOnClickListener { sendEvent(ScheduleContract.ViewEvent.DaySelected(day)) }
            })
            bookings.forEach { booking ->
                val detail = booking.classDetail()
                binding.days.addView(TextView(requireContext()).apply {
                    // The time uses the 24-hour HH:mm pattern, and the padding is 16 pixels above
                    // and below.
                    text = getString(R.string.booking_row, detail.timing.dateTime.toString("HH:mm"), detail.name, detail.studio.name)
                    setPadding(0, 16, 0, 16)
                    setOnClickListener {
                        sendEvent(ScheduleContract.ViewEvent.OnClassItemClick(BookingWrapper.ClassBooking(booking), false))
                    }
                })
            }
        }
    }

    private companion object {
        /**
         * Full weekday name, short month name and day of month without a leading zero.
         */
        const val DAY = "EEEE, MMM d"
    }
}
