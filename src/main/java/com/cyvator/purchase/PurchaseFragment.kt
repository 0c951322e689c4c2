/*
 * Buys one package. setupView selects the package from the "payload" id and wires the promo,
 * payment and purchase buttons to events, and each view state fills in the product, total, payment
 * method, promo code and errors. The four buttons stay disabled until a package has loaded and no
 * request is running.
 */
package com.cyvator.purchase

import androidx.fragment.app.viewModels
import com.cyvator.billing.detail.paymentMethodText
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.purchase.PurchaseContract.ViewEvent
import com.cyvator.core.purchase.PurchaseContract.ViewModel
import com.cyvator.core.purchase.PurchaseContract.ViewState
import com.cyvator.databinding.FragmentPurchaseBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** Buys the package whose id is the payload, with the default payment source and an optional promo code. */
class PurchaseFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentPurchaseBinding by BindFragment(R.layout.fragment_purchase)

    override fun setupView() {
        (arguments?.getSerializable("payload") as? String)?.let { sendEvent(ViewEvent.SelectPackage(it)) }
        with(binding) {
            applyPromo.setOnClickListener { sendEvent(ViewEvent.ApplyPromoCode(promoCode.text.toString())) }
            addCard.setOnClickListener { sendEvent(ViewEvent.AddCreditPayment) }
            addBank.setOnClickListener { sendEvent(ViewEvent.AddBankPayment) }
            purchaseButton.setOnClickListener { sendEvent(ViewEvent.Purchase) }
        }
    }

    override fun onViewStateUpdate(state: ViewState) {
        with(binding) {
            val pkg = state.packageResponse
            productName.text = pkg?.product?.name.orEmpty()
            total.text = pkg?.let { getString(R.string.purchase_total, it.pricing.total) }.orEmpty()
            paymentMethod.text = requireContext().paymentMethodText(state.billingDetails)
            // Writes only when the texts differ, so an update carrying the code already shown
            // leaves the field and its cursor alone.
            if (promoCode.text.toString() != state.paymentSource.code) promoCode.setText(state.paymentSource.code)
            promoError.text = state.paymentSource.errorMessage.orEmpty()
            error.text = state.errorMessage.orEmpty()
            // For example, a loaded package with isLoading true still disables all four buttons.
            listOf(applyPromo, addCard, addBank, purchaseButton).forEach { it.isEnabled = pkg != null && !state.isLoading }
        }
    }
}
