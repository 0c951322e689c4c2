/*
 * Binds the splash layout and a view model built lazily from the injected factory, scoped to this
 * fragment; it wires no clicks and renders no state here.
 */
package com.cyvator.splash

import androidx.fragment.app.viewModels
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.splash.SplashContract
import com.cyvator.databinding.FragmentSplashBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

class SplashFragment(
    viewModelFactory: ViewModelFactory<SplashContract.ViewModel>
) : AbstractFragment<SplashContract.ViewState, SplashContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<SplashContract.ViewModel> { viewModelFactory }
    override val binding: FragmentSplashBinding by BindFragment(R.layout.fragment_splash)
}
