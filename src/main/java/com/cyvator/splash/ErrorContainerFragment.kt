/*
 * Shows the error layout and sends a Retry event when its retry button is tapped. The view model
 * is created lazily through the injected factory and scoped to this fragment, and no view state is
 * rendered here.
 */
package com.cyvator.splash

import androidx.fragment.app.viewModels
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.splash.ErrorContainerContract
import com.cyvator.databinding.FragmentErrorContainerBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

class ErrorContainerFragment(
    viewModelFactory: ViewModelFactory<ErrorContainerContract.ViewModel>
) : AbstractFragment<ErrorContainerContract.ViewState, ErrorContainerContract.ViewEvent>() {

    override val fragmentViewModel by viewModels<ErrorContainerContract.ViewModel> { viewModelFactory }
    override val binding: FragmentErrorContainerBinding by BindFragment(R.layout.fragment_error_container)

    override fun setupView() {
        binding.retryButton.setOnClickListener { sendEvent(ErrorContainerContract.ViewEvent.Retry) }
    }
}
