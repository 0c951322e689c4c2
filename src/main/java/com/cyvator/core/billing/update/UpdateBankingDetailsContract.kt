/*
 * Declares the bank account entry screen's contract. The view model receives one event carrying
 * the filled form, and optionally the package being bought and an origin string, and its state
 * tracks only a loading flag.
 */
package com.cyvator.core.billing.update

import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface UpdateBankingDetailsContract {
    data class ViewState(
        val isLoading: Boolean = false
    ) {
        /**
         * Returns a changed copy and leaves the receiver as it was, so the caller has to publish
         * the result for the screen to see it.
         */
        fun setLoading(isLoading: Boolean): ViewState = copy(isLoading = isLoading)
    }

    /**
     * The bank account form as entered; BankingDetailsMapper turns it into the request.
     */
    data class BankingDetails(
        val holderName: String,
        val accountNumber: String,
        val routingNumber: String,
        val bankName: String? = null,
        val isDefault: Boolean = false
    )

    sealed class ViewEvent {
        data class UpdateBankingDetails(
            val details: BankingDetails,
            val selectedPackage: PackageDto? = null,
            val origin: String? = null
        ) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
