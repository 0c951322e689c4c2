/*
 * Shows a class's room as one button per seat, and lets the user pick a seat and book it. On setup
 * it sends Initialize with the "payload" argument offered both as a SpotSelectionDto and as a
 * String id, and at most one of these is non-null. Each later ViewState rebuilds the title, the
 * seat buttons and the book and favourite-spot buttons. A Confirmation navigation action hands its
 * Booking to onBooked and returns to the class detail screen.
 */
package com.cyvator.booking

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.booking.SpotSelectionContract
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentSpotSelectionBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/**
 * The class layout: picks a seat and books it, moves a booking to it or books it from the
 * waitlist. The payload is a [SpotSelectionDto] or a class id; once booked, [onBooked] gets the
 * booking and the screen goes back to the class.
 */
class SpotSelectionFragment(
    viewModelFactory: ViewModelFactory<SpotSelectionContract.ViewModel>,
    private val onBooked: (Booking) -> Unit
) : AbstractFragment<SpotSelectionContract.ViewState, SpotSelectionContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<SpotSelectionContract.ViewModel> { viewModelFactory }
    override val binding: FragmentSpotSelectionBinding by BindFragment(R.layout.fragment_spot_selection)

    override fun setupView() {
        val payload = arguments?.getSerializable("payload")
        sendEvent(SpotSelectionContract.ViewEvent.Initialize(payload as? SpotSelectionDto, payload as? String))
        binding.bookButton.setOnClickListener { sendEvent(SpotSelectionContract.ViewEvent.MakeBooking) }
        binding.favoriteSpotButton.setOnClickListener { sendEvent(SpotSelectionContract.ViewEvent.TrackBookingRequest) }
    }

    override fun onViewStateUpdate(state: SpotSelectionContract.ViewState) {
        val spot = state.selectedSpot
        binding.title.text = when {
            state.isLoading -> getString(R.string.booking_loading)
            state.hasLoadError -> getString(R.string.booking_layout_error)
            spot == null -> null
            else -> "${spot.classDetail.name} · ${spot.room.name}"
        }
        // Seat buttons are removed and recreated on every state, so nothing from an earlier state
        // lingers. Each new button is tagged with its seat id.
        binding.seats.removeAllViews()
        spot?.room?.seats?.forEach { seat ->
            val mine = seat.id == spot.selectedSeatId
            binding.seats.addView(Button(requireContext()).apply {
                tag = seat.id
                // The label marks the seat chosen in the view state, which is tracked apart from
                // the spot's selectedSeatId.
                text = if (seat.id == state.selectedSeatId) getString(R.string.booking_seat_selected, seat.label) else seat.label
                isEnabled = seat.isAvailable || mine
                setOnClickListener { sendEvent(SpotSelectionContract.ViewEvent.SelectSeat(seat.id)) }
            })
        }
        // Rebooking wins over waitlisted when both flags are set. The plain book label is used
        // otherwise, including when there is no spot.
        binding.bookButton.setText(
            when {
                spot?.isRebooking == true -> R.string.booking_change_spot
                spot?.isWaitlisted == true -> R.string.booking_book_from_waitlist
                else -> R.string.booking_book
            }
        )
        // Booking needs a loaded spot and a chosen seat, and is blocked while a booking is in
        // progress. The favourite-spot button copies this value, so it must be set after
        // bookButton.
        binding.bookButton.isEnabled = spot != null && state.selectedSeatId != null && !state.isBookingInProgress
        binding.favoriteSpotButton.isEnabled = binding.bookButton.isEnabled
    }

    override fun onNavigationAction(action: NavigationAction) {
        // Only Confirmation is handled here; every other action goes to the base class.
        if (action !is NavigationAction.Confirmation) return super.onNavigationAction(action)
        // The confirmation data must be a Pair whose second item is a Booking; any other shape
        // throws ClassCastException.
        val booking = (action.data as Pair<*, *>).second as Booking
        onBooked(booking)
        val navController = findNavController()
        // With inclusive false, popBackStack returns to an existing class detail entry and keeps
        // it. If there is none it returns false, so this screen is popped and class detail is
        // opened with the schedule entry id as a String payload, which ClassDetailFragment
        // accepts.
        if (!navController.popBackStack(R.id.classDetailFragment, false)) {
            navController.popBackStack()
            navController.navigate(R.id.classDetailFragment, Bundle().apply { putSerializable("payload", booking.scheduleEntry.id) })
        }
    }
}
