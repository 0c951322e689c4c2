/*
 * Reads the card form when Save is tapped and splits the MM/YY expiry into a month number and a
 * year number. It sends the result as an UpdateBillingDetails event, along with the PackageDto
 * from the "payload" argument when there is one. The view state only toggles Save, which stays
 * disabled while loading.
 */
package com.cyvator.billing.update

import androidx.fragment.app.viewModels
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.billing.update.UpdateBillingDetailsContract.CardDetails
import com.cyvator.core.billing.update.UpdateBillingDetailsContract.ViewEvent
import com.cyvator.core.billing.update.UpdateBillingDetailsContract.ViewModel
import com.cyvator.core.billing.update.UpdateBillingDetailsContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentUpdateBillingDetailsBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The card form; the payload is the package being bought, if any. Expiry is entered as MM/YY. */
class UpdateBillingDetailsFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentUpdateBillingDetailsBinding by BindFragment(R.layout.fragment_update_billing_details)

    override fun setupView() {
        with(binding) {
            saveButton.setOnClickListener {
                // Each part between slashes is trimmed and parsed, and anything that isn't a
                // number becomes 0. For example, "7/ 26" gives [7, 26] and "ab/12" gives [0, 12].
                val parts = expiry.text.split('/').map { it.trim().toIntOrNull() ?: 0 }
                // split always returns at least one element, so first() can't fail: an empty field
                // gives [0]. With no slash the year falls back to 0, and parts past the second are
                // ignored, so "12/26/1" gives month 12 and year 26.
                val details = CardDetails(holderName.text.toString(), number.text.toString(), parts.first(),
                    parts.getOrElse(1) { 0 }, cvc.text.toString(), makeDefault.isChecked)
                sendEvent(ViewEvent.UpdateBillingDetails(details, arguments?.getSerializable("payload") as? PackageDto))
            }
        }
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.saveButton.isEnabled = !state.isLoading
    }
}
