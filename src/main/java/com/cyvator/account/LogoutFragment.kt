/*
 * Shows a single button that sends ViewEvent.Logout; this fragment does no drawing of state of its
 * own.
 */
package com.cyvator.account

import androidx.fragment.app.viewModels
import com.cyvator.core.account.LogoutContract.ViewEvent
import com.cyvator.core.account.LogoutContract.ViewModel
import com.cyvator.core.account.LogoutContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentLogoutBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

class LogoutFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentLogoutBinding by BindFragment(R.layout.fragment_logout)

    override fun setupView() {
        binding.logoutButton.setOnClickListener { sendEvent(ViewEvent.Logout) }
    }
}
