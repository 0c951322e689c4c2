/*
 * Declares the card entry screen's contract. A single event delivers the card form, with an
 * optional package being bought and an optional origin string, and the state keeps nothing but a
 * loading flag.
 */
package com.cyvator.core.billing.update

import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface UpdateBillingDetailsContract {
    data class ViewState(
        val isLoading: Boolean = false
    ) {
        /**
         * Produces a new state through copy and never modifies this one, so the returned value has
         * to be handed on as the current state.
         */
        fun setLoading(isLoading: Boolean): ViewState = copy(isLoading = isLoading)
    }

    /**
     * The card form as entered; BillingDetailsMapper turns it into the request.
     */
    data class CardDetails(
        val holderName: String,
        val number: String,
        val expiryMonth: Int,
        val expiryYear: Int,
        val cvc: String,
        val isDefault: Boolean = false
    )

    sealed class ViewEvent {
        data class UpdateBillingDetails(
            val details: CardDetails,
            val selectedPackage: PackageDto? = null,
            val origin: String? = null
        ) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
