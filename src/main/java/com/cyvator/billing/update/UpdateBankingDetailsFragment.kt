/*
 * Reads the bank account form when Save is tapped and packs its fields into a BankingDetails. It
 * sends them as an UpdateBankingDetails event, together with the package from the "payload"
 * argument when that argument holds a PackageDto. The view state only switches Save off while
 * loading, so it can't be tapped again until loading ends.
 */
package com.cyvator.billing.update

import androidx.fragment.app.viewModels
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.billing.update.UpdateBankingDetailsContract.BankingDetails
import com.cyvator.core.billing.update.UpdateBankingDetailsContract.ViewEvent
import com.cyvator.core.billing.update.UpdateBankingDetailsContract.ViewModel
import com.cyvator.core.billing.update.UpdateBankingDetailsContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentUpdateBankingDetailsBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The bank account form; the payload is the package being bought, if any. */
class UpdateBankingDetailsFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentUpdateBankingDetailsBinding by BindFragment(R.layout.fragment_update_banking_details)

    override fun setupView() {
        with(binding) {
            saveButton.setOnClickListener {
                // A blank bank name goes out as null. The other fields go out exactly as typed,
                // even when empty.
                val details = BankingDetails(holderName.text.toString(), accountNumber.text.toString(),
                    routingNumber.text.toString(), bankName.text.toString().ifBlank { null }, makeDefault.isChecked)
                // The safe cast gives null for a missing argument or one of another type, instead
                // of throwing.
                sendEvent(ViewEvent.UpdateBankingDetails(details, arguments?.getSerializable("payload") as? PackageDto))
            }
        }
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.saveButton.isEnabled = !state.isLoading
    }
}
