/*
 * Contract of the purchase screen. The state holds the package response, billing details,
 * auto-renew and the promo code field, with loading and refresh flags. The events select a
 * package, refresh, apply a promo code, add a bank or credit payment, toggle auto-renew and
 * purchase.
 */
package com.cyvator.core.purchase

import com.cyvator.api.entities.billing.PackageResponse
import com.cyvator.core.billing.detail.entities.BillingDetails
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface PurchaseContract {
    /**
     * Defaults: not refreshing or loading, auto-renew off, and an empty, disabled, valid promo
     * code field.
     */
    data class ViewState(
        val isRefreshing: Boolean = false,
        val errorMessage: String? = null,
        val packageResponse: PackageResponse? = null,
        val billingDetails: BillingDetails? = null,
        val autoRenew: Boolean = false,
        val isLoading: Boolean = false,
        val paymentSource: PromoCodeState = PromoCodeState()
    ) {
        /**
         * The promo code field: enabled while a code is being applied, invalid once a non-blank
         * code has been applied.
         */
        data class PromoCodeState(
            val code: String = "",
            val enabled: Boolean = false,
            val invalid: Boolean = false,
            val errorMessage: String? = null
        )
    }

    sealed class ViewEvent {
        data class SelectPackage(val packageId: String) : ViewEvent()
        object Refresh : ViewEvent()
        data class ApplyPromoCode(val promoCode: String) : ViewEvent()
        object AddBankPayment : ViewEvent()
        object AddCreditPayment : ViewEvent()
        /**
         * Carries the new value rather than flipping the current one.
         */
        data class ToggleAutoRenew(val enabled: Boolean) : ViewEvent()
        object Purchase : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
