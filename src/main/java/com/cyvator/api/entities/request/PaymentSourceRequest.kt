package com.cyvator.api.entities.request

/**
 * A new payment method: a card ([type] "card": [number], expiry, [cvc]) or a bank account
 * ([type] "ach": [number] is the account number, [routingNumber]). [isDefault] true makes it the default.
 */
data class PaymentSourceRequest(
    val type: String,
    val holderName: String,
    val number: String,
    val expiryMonth: Int? = null,
    val expiryYear: Int? = null,
    val cvc: String? = null,
    val routingNumber: String? = null,
    val bankName: String? = null,
    val isDefault: Boolean? = null
)
