/*
 * Lists studios in two sections, selected and nearby. Each studio row has a checkbox that toggles
 * selection, plus a favourite checkbox when a favourite state exists, and Save sends SaveFilters.
 * LocationFragment's setupView looks up the newest known location and calls onLocationReceived,
 * which asks for studios near it, or onErrorGettingLocation, which shows a no-location message.
 * Each ViewState clears and rebuilds the whole list.
 */
package com.cyvator.booking

import android.location.Location
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cyvator.core.LocationFragment
import com.cyvator.core.booking.StudioFilterContract
import com.cyvator.core.booking.entities.StudioFilterDto
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.entities.LatLng
import com.cyvator.databinding.FragmentStudioFilterBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The studios whose classes the schedule shows: the selected ones, then the nearest others. */
class StudioFilterFragment(
    viewModelFactory: ViewModelFactory<StudioFilterContract.ViewModel>
) : LocationFragment<StudioFilterContract.ViewState, StudioFilterContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<StudioFilterContract.ViewModel> { viewModelFactory }
    override val binding: FragmentStudioFilterBinding by BindFragment(R.layout.fragment_studio_filter)

    override fun setupView() {
        // This call triggers the location lookup; without it neither location callback runs and no
        // LoadStudios event is sent.
        super.setupView()
        binding.saveButton.setOnClickListener { sendEvent(StudioFilterContract.ViewEvent.SaveFilters) }
    }

    override fun onLocationReceived(location: Location) {
        sendEvent(StudioFilterContract.ViewEvent.LoadStudios(LatLng(location.latitude, location.longitude)))
    }

    override fun onErrorGettingLocation() {
        binding.status.setText(R.string.booking_no_location)
    }

    override fun onViewStateUpdate(state: StudioFilterContract.ViewState) {
        // Loading takes precedence over error when both flags are set. When neither flag is set
        // and both lists are empty, the status keeps its previous text, so a no-location message
        // stays on screen.
        if (state.isLoading || state.isError) {
            binding.status.setText(if (state.isLoading) R.string.booking_loading else R.string.booking_studios_error)
        } else if (state.selectedStudios.isNotEmpty() || state.nearbyStudios.isNotEmpty()) {
            binding.status.text = ""
        }
        // Every row is rebuilt on each state, with the selected section placed above the nearby
        // one.
        binding.studios.removeAllViews()
        section(R.string.booking_selected_studios, state.selectedStudios, state)
        section(R.string.booking_nearby_studios, state.nearbyStudios, state)
    }

    private fun section(title: Int, studios: List<StudioFilterDto>, state: StudioFilterContract.ViewState) {
        // An empty list adds neither a header nor any rows.
        if (studios.isEmpty()) return
        binding.studios.addView(TextView(requireContext()).apply { setText(title) })
        studios.forEach { studio ->
            val row = LinearLayout(requireContext())
            row.addView(CheckBox(requireContext()).apply {
                tag = studio.id
                text = studio.name
                // The checked state comes from selectedIds rather than from the section, so a
                // studio in the nearby section can show as checked.
                isChecked = studio.id in state.selectedIds
                setOnClickListener { sendEvent(StudioFilterContract.ViewEvent.ToggleCheck(studio.id)) }
            })
            // The favourite box appears only for studios with an entry in favoriteStates. Its
            // click sends that same entry back in ToggleFavorite.
            state.favoriteStates[studio.id]?.let { favorite ->
                row.addView(CheckBox(requireContext()).apply {
                    setText(R.string.booking_favorite)
                    isChecked = favorite.isFavorited
                    setOnClickListener { sendEvent(StudioFilterContract.ViewEvent.ToggleFavorite(favorite)) }
                })
            }
            binding.studios.addView(row)
        }
    }
}
