/*
 * Shows the health check waiver for a studio. setupView passes the StudioDto payload on as
 * LocationLoaded and wires the accept button, and each view state shows the address and disables
 * accepting while loading.
 */
package com.cyvator.waiver

import androidx.fragment.app.viewModels
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.waiver.HealthCheckWaiverContract
import com.cyvator.databinding.FragmentHealthCheckWaiverBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The health check to accept before a class at the studio given as payload ([StudioDto]). */
class HealthCheckWaiverFragment(
    viewModelFactory: ViewModelFactory<HealthCheckWaiverContract.ViewModel>
) : AbstractFragment<HealthCheckWaiverContract.ViewState, HealthCheckWaiverContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<HealthCheckWaiverContract.ViewModel> { viewModelFactory }
    override val binding: FragmentHealthCheckWaiverBinding by BindFragment(R.layout.fragment_health_check_waiver)

    override fun setupView() {
        (arguments?.getSerializable("payload") as? StudioDto)?.let {
            sendEvent(HealthCheckWaiverContract.ViewEvent.LocationLoaded(it))
        }
        binding.acceptButton.setOnClickListener { sendEvent(HealthCheckWaiverContract.ViewEvent.AcceptWaiver) }
    }

    override fun onViewStateUpdate(state: HealthCheckWaiverContract.ViewState) {
        binding.address.text = state.address
        // The button ignores taps while a request loads and re-enables when isLoading turns false.
        binding.acceptButton.isEnabled = !state.isLoading
    }
}
