/*
 * Shows one class with its studio, instructor, favourites, booking footer and spot button. Setup
 * unpacks the "payload" argument, keeps the schedule entry id for Retry and sends Init, and every
 * click only sends an event. Each ViewState then refreshes all views. The footer text and the book
 * button's visibility both follow FooterState, and the spot button sends ShowClassLayout only for
 * a booked booking that has a seat and a room.
 */
package com.cyvator.classes

import android.view.View
import androidx.fragment.app.viewModels
import com.cyvator.api.entities.BookingStatus
import com.cyvator.core.classes.ClassDetailContract
import com.cyvator.core.classes.ClassDetailContract.FooterState
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentClassDetailBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/**
 * A class, its favourites and its booking footer. The payload is the class ([ClassDetailDto]) or
 * its schedule entry id, alone or paired with whether to open the class layout once loaded.
 */
class ClassDetailFragment(
    viewModelFactory: ViewModelFactory<ClassDetailContract.ViewModel>
) : AbstractFragment<ClassDetailContract.ViewState, ClassDetailContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<ClassDetailContract.ViewModel> { viewModelFactory }
    override val binding: FragmentClassDetailBinding by BindFragment(R.layout.fragment_class_detail)

    private var entryId: String? = null

    override fun setupView() {
        val payload = arguments?.getSerializable("payload")
        // A Pair payload supplies the target as its first item and opens the layout only when its
        // second item equals true. Any other payload is the target itself, with openLayout false.
        // For example, Pair("abc", true) gives target "abc" and openLayout true.
        val (target, openLayout) = if (payload is Pair<*, *>) payload.first to (payload.second == true) else payload to false
        val detail = target as? ClassDetailDto
        // A ClassDetailDto supplies its own scheduleEntryId, and a String target is used as the id
        // itself. Any other type leaves both detail and entryId null.
        entryId = detail?.scheduleEntryId ?: target as? String
        sendEvent(ClassDetailContract.ViewEvent.Init(detail, entryId, openLayout))
        binding.studioName.setOnClickListener { sendEvent(ClassDetailContract.ViewEvent.StudioClicked) }
        binding.instructorName.setOnClickListener { sendEvent(ClassDetailContract.ViewEvent.InstructorClicked) }
        binding.studioFavorite.setOnClickListener { sendEvent(ClassDetailContract.ViewEvent.StudioFavoriteClicked) }
        binding.instructorFavorite.setOnClickListener { sendEvent(ClassDetailContract.ViewEvent.InstructorFavoriteClicked) }
        binding.bookButton.setOnClickListener { sendEvent(ClassDetailContract.ViewEvent.BookClicked) }
        // Retry does nothing when setup found no entry id.
        binding.retryButton.setOnClickListener { entryId?.let { sendEvent(ClassDetailContract.ViewEvent.Reload(it)) } }
    }

    override fun onViewStateUpdate(state: ClassDetailContract.ViewState) {
        val detail = state.classDetail
        // With no detail, the title falls back to a loading text or a plain class label, chosen by
        // isVoucherStatusLoading.
        binding.className.text = detail?.let { "${it.name} · ${it.timing.dateTime.toString("EEE d MMM, HH:mm")}" }
            ?: getString(if (state.isVoucherStatusLoading) R.string.booking_loading else R.string.booking_class)
        binding.studioName.text = detail?.studio?.name
        binding.instructorName.text = detail?.instructor?.name
        binding.studioFavorite.isChecked = state.studioFavoriteState.isFavorited
        binding.instructorFavorite.isChecked = state.instructorFavoriteState.isFavorited
        // The instructor favourite is hidden when the class has no instructor. The studio
        // favourite's visibility is never changed here.
        binding.instructorFavorite.visibility = if (detail?.instructor == null) View.GONE else View.VISIBLE
        binding.footer.text = footerText(state.footerState)
        val footer = state.footerState
        // Book is visible only for the Bookable, Edge and WrongStudio footers; every other footer
        // state hides it.
        binding.bookButton.visibility =
            if (footer is FooterState.Bookable || footer is FooterState.Edge || footer is FooterState.WrongStudio) View.VISIBLE else View.GONE
        val booking = state.booking
        val seatId = booking?.seatId
        val room = booking?.room
        // The spot button needs status BOOKED plus both a seat id and a room. The listener
        // re-checks the same captured values before sending.
        binding.spotButton.visibility = if (booking?.status == BookingStatus.BOOKED && seatId != null && room != null) View.VISIBLE else View.GONE
        // The listener is replaced on every state, so it always acts on the newest booking.
        binding.spotButton.setOnClickListener {
            if (booking != null && seatId != null && room != null) {
                sendEvent(ClassDetailContract.ViewEvent.ShowClassLayout(seatId, booking.id, room))
            }
        }
        binding.error.text = state.errorState
        binding.error.visibility = if (state.errorState == null) View.GONE else View.VISIBLE
        // Retry is shown exactly when an error text is shown.
        binding.retryButton.visibility = binding.error.visibility
    }

    /**
     * This when has no else, so it must cover every FooterState, and adding a new state fails to
     * compile until it gets a branch. Only WrongStudio carries data: a brand name formatted into
     * its message.
     */
    private fun footerText(footer: FooterState): String = when (footer) {
        is FooterState.WrongStudio -> getString(R.string.booking_footer_wrong_studio, footer.brandName)
        FooterState.Edge -> getString(R.string.booking_footer_edge)
        FooterState.Bookable -> getString(R.string.booking_footer_bookable)
        FooterState.Loading -> getString(R.string.booking_loading)
        FooterState.Unavailable -> getString(R.string.booking_footer_unavailable)
        FooterState.Canceled -> getString(R.string.booking_footer_canceled)
        FooterState.Waitlisted -> getString(R.string.booking_footer_waitlisted)
        FooterState.Booked -> getString(R.string.booking_footer_booked)
        FooterState.Completed -> getString(R.string.booking_footer_completed)
    }
}
