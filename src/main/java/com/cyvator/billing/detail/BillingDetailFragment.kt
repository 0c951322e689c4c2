/*
 * Billing details screen. It asks the ViewModel to load on setup, then shows a status line and the
 * card and the bank account as text. A "banking_default_alert" action opens a dialog whose OK
 * button sends SetAsDefaultEvent. paymentMethodText formats either kind of payment method.
 */
package com.cyvator.billing.detail

import android.content.Context
import android.app.AlertDialog
import androidx.fragment.app.viewModels
import com.cyvator.core.billing.detail.BillingDetailContract.ViewEvent
import com.cyvator.core.billing.detail.BillingDetailContract.ViewModel
import com.cyvator.core.billing.detail.BillingDetailContract.ViewState
import com.cyvator.core.billing.detail.entities.BillingDetails
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentBillingDetailBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The user's card and bank account; a bank account made default is confirmed in an alert. */
class BillingDetailFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentBillingDetailBinding by BindFragment(R.layout.fragment_billing_detail)

    override fun setupView() {
        // A load is requested on every view setup, so coming back to the screen fetches the
        // details again.
        sendEvent(ViewEvent.LoadEvent)
    }

    override fun onViewStateUpdate(state: ViewState) {
        // Loading takes precedence over failure; when neither applies, the status is blank.
        binding.status.text = when {
            state.isLoading -> getString(R.string.billing_loading)
            state.didFail -> getString(R.string.error_generic)
            else -> ""
        }
        // With no card or account in the state the field is left empty, not given the "none" text,
        // because paymentMethodText is only called for a non-null value.
        binding.card.text = state.card?.let { requireContext().paymentMethodText(it) }.orEmpty()
        binding.bank.text = state.ach?.let { requireContext().paymentMethodText(it) }.orEmpty()
    }

    override fun onNavigationAction(action: NavigationAction) {
        // The payload is the text put into the alert message; a payload that is not a string gives
        // an empty one.
        if (action is NavigationAction.Navigate && action.key == "banking_default_alert") {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.billing_bank_default, action.payload as? String ?: ""))
                .setPositiveButton(android.R.string.ok) { _, _ -> sendEvent(ViewEvent.SetAsDefaultEvent) }
                .show()
        } else {
            super.onNavigationAction(action)
        }
    }
}

/** "Card ending in 4242, expires 12/30", "Bank account ending in 6789", or that there is none. */
fun Context.paymentMethodText(details: BillingDetails?): String = when {
    // Any type other than "ach" is formatted as a card, and a missing expiry prints as empty.
    details == null -> getString(R.string.billing_no_payment_method)
    details.type == "ach" -> getString(R.string.billing_bank, details.last4)
    else -> getString(R.string.billing_card, details.last4, details.expiry.orEmpty())
}
