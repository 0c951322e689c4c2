/*
 * Acts as a splash screen that reports a location to its view model and reacts to the view model's
 * navigation actions. A location result, or default coordinates on failure, becomes a
 * LocationLoaded event, and a click asks for a connectivity check. Navigate actions carry string
 * keys that toggle the layout's progress flag or open the selection screen, while other keys fall
 * back to the base class.
 */
package com.cyvator.splash

import android.location.Location
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.therowhouse.R
import com.cyvator.core.LocationFragment
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.entities.LatLng
import com.cyvator.core.location.LocationDefaults
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.splash.VodSplashContract
import com.cyvator.databinding.FragmentSplashVodBinding
import com.cyvator.delegates.BindFragment

class VodSplashFragment(
    viewModelFactory: ViewModelFactory<VodSplashContract.ViewModel>
) :
    LocationFragment<VodSplashContract.ViewState, VodSplashContract.ViewEvent>(),
    View.OnClickListener {

    override val fragmentViewModel: VodSplashContract.ViewModel by viewModels {
        viewModelFactory
    }

    override val binding: FragmentSplashVodBinding by BindFragment(R.layout.fragment_splash_vod)

    override fun setupView() {
        super.setupView()
        binding.clickListener = this
    }

    /**
     * Only Navigate actions with one of the three keys below are handled here; unknown keys and
     * other action types go to the superclass.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                when (action.key) {
                    "gotab_selection" -> {
                        navigateToSelection()
                    }
                    "show_progress" -> {
                        binding.progressVisible = true
                    }
                    "hide_progress" -> {
                        binding.progressVisible = false
                    }
                    else -> {
                        super.onNavigationAction(action)
                    }
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun onLocationReceived(location: Location) {
        sendEvent(
            VodSplashContract.ViewEvent.LocationLoaded(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            )
        )
    }

    /**
     * Sending the same event with fallback coordinates means the view model gets a location
     * whether or not the lookup succeeds.
     */
    override fun onErrorGettingLocation() {
        sendEvent(
            VodSplashContract.ViewEvent.LocationLoaded(
                LocationDefaults.defaultLatLng()
            )
        )
    }

    /**
     * The clicked view is ignored, so every view bound to this listener triggers the same check.
     */
    override fun onClick(v: View?) {
        sendEvent(VodSplashContract.ViewEvent.CheckConnectivity)
    }

    private fun navigateToSelection() {
        findNavController().navigate(SplashDirections.toSelection(true))
    }
}
