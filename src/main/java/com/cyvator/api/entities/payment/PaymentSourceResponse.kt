package com.cyvator.api.entities.payment

/** A stored payment method; [type] is "card" or "ach". */
data class PaymentSource(
    val id: String = "",
    val type: String = "",
    val isDefault: Boolean = false,
    val holderName: String = "",
    val last4: String = "",
    val expiryMonth: Int? = null,
    val expiryYear: Int? = null,
    val bankName: String? = null
)

data class PaymentSourceResponse(val paymentSources: List<PaymentSource>? = null)
