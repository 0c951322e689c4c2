/*
 * Shows one studio. setupView sends a single Initialize event built from the fragment arguments
 * and wires the favorite and book buttons, and each view state fills the name, address, favorite
 * toggle and instructor list. Controls that act on the studio stay disabled or hidden until the
 * state holds one.
 */
package com.cyvator.studio

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.studio.StudioDetailContract
import com.cyvator.databinding.FragmentStudioDetailBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/**
 * A studio with its instructors. The payload is the studio id; the boolean arguments
 * "isLoginFlow" and "isUserRegistered" say where booking leads in the sign-in flow.
 */
class StudioDetailFragment(
    viewModelFactory: ViewModelFactory<StudioDetailContract.ViewModel>
) : AbstractFragment<StudioDetailContract.ViewState, StudioDetailContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<StudioDetailContract.ViewModel> { viewModelFactory }
    override val binding: FragmentStudioDetailBinding by BindFragment(R.layout.fragment_studio_detail)

    override fun setupView() {
        // requireArguments throws when the fragment has no arguments, and the cast throws when the
        // payload is missing or not a String; a missing flag reads as false.
        val args = requireArguments()
        sendEvent(
            StudioDetailContract.ViewEvent.Initialize(
                args.getSerializable("payload") as String, args.getBoolean("isLoginFlow"), args.getBoolean("isUserRegistered")
            )
        )
        binding.favorite.setOnClickListener { sendEvent(StudioDetailContract.ViewEvent.FavoriteClick) }
        binding.bookButton.setOnClickListener { sendEvent(StudioDetailContract.ViewEvent.BookClick) }
    }

    override fun onViewStateUpdate(state: StudioDetailContract.ViewState) {
        val studio = state.studioData.studio
        // Loading wins over an error, and only after both is the studio name shown, which may be
        // null.
        binding.name.text = when {
            state.isLoading -> getString(R.string.booking_loading)
            state.hasError -> getString(R.string.booking_studio_error)
            else -> studio?.name
        }
        binding.address.text = studio?.address
        binding.favorite.isChecked = state.studioData.favoriteState.isFavorited
        binding.favorite.isEnabled = studio != null
        binding.bookButton.isEnabled = studio != null
        binding.packagesButton.visibility = if (studio == null) View.GONE else View.VISIBLE
        // The listener is reset on every update and captures that update's studio; it sends
        // nothing while the studio is null.
        binding.packagesButton.setOnClickListener { studio?.let { sendEvent(StudioDetailContract.ViewEvent.PackagesClick(it)) } }
        binding.instructors.removeAllViews()
        // The list is rebuilt after clearing, with one tappable name per instructor.
        state.studioData.instructors.forEach { instructor ->
            binding.instructors.addView(TextView(requireContext()).apply {
                text = instructor.name
                setOnClickListener { sendEvent(StudioDetailContract.ViewEvent.InstructorClick(instructor)) }
            })
        }
    }
}
