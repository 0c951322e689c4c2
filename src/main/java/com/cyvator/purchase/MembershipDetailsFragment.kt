/*
 * Shows one of the user's plans. The title is set once from the "payload" argument, and each view
 * state fills the payment source line and the error line.
 */
package com.cyvator.purchase

import androidx.fragment.app.viewModels
import com.cyvator.billing.detail.paymentMethodText
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.purchase.MembershipDetailsContract.ViewEvent
import com.cyvator.core.purchase.MembershipDetailsContract.ViewModel
import com.cyvator.core.purchase.MembershipDetailsContract.ViewState
import com.cyvator.databinding.FragmentMembershipDetailsBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** A plan the user holds (its name is the payload) with the payment source it is billed to. */
class MembershipDetailsFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentMembershipDetailsBinding by BindFragment(R.layout.fragment_membership_details)

    override fun setupView() {
        // A missing payload, or one that is not a String, leaves the title null, which shows as
        // empty text.
        binding.title.text = arguments?.getSerializable("payload") as? String
    }

    override fun onViewStateUpdate(state: ViewState) {
        // While isLoading is true the payment line shows the loading string; otherwise
        // paymentMethodText formats state.billingDetails against the context.
        binding.paymentMethod.text = if (state.isLoading) getString(R.string.billing_loading)
            else requireContext().paymentMethodText(state.billingDetails)
        binding.error.text = state.errorMessage.orEmpty()
    }
}
