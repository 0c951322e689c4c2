/*
 * Turns the card and bank forms into the single request type the API takes, with type card for
 * card forms and type ach for bank forms.
 */
package com.cyvator.core.billing.update

import com.cyvator.api.entities.request.PaymentSourceRequest

object BillingDetailsMapper {
    /**
     * Every non-digit is stripped from the number, so 4242 4242-4242 4242 is sent as
     * 4242424242424242; the bank mapper passes its account number unchanged.
     */
    fun toRequest(details: UpdateBillingDetailsContract.CardDetails): PaymentSourceRequest = PaymentSourceRequest(
        type = "card",
        holderName = details.holderName,
        number = details.number.filter { it.isDigit() },
        expiryMonth = details.expiryMonth,
        expiryYear = details.expiryYear,
        cvc = details.cvc,
        isDefault = details.isDefault
    )
}

object BankingDetailsMapper {
    fun toRequest(details: UpdateBankingDetailsContract.BankingDetails): PaymentSourceRequest = PaymentSourceRequest(
        type = "ach",
        holderName = details.holderName,
        number = details.accountNumber,
        routingNumber = details.routingNumber,
        bankName = details.bankName,
        isDefault = details.isDefault
    )
}
