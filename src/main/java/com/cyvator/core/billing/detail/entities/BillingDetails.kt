/*
 * Maps an API payment source into the flat row the billing screens show, copying each field and
 * condensing the expiry into a short text.
 */
package com.cyvator.core.billing.detail.entities

import com.cyvator.api.entities.payment.PaymentSource

/** A stored payment method as the billing screens show it. */
data class BillingDetails(
    val id: String,
    val type: String,
    val holderName: String,
    val last4: String,
    val expiry: String?,
    val bankName: String?,
    val isDefault: Boolean
)

object BillingDetailsMapper {
    /**
     * The expiry is built only when both month and year are present, as zero-padded month, slash
     * and the year modulo 100: month 3 with year 2027 gives 03/27. Otherwise it is null.
     */
    fun toBillingDetails(source: PaymentSource): BillingDetails = BillingDetails(
        id = source.id,
        type = source.type,
        holderName = source.holderName,
        last4 = source.last4,
        expiry = if (source.expiryMonth != null && source.expiryYear != null) {
            "%02d/%d".format(source.expiryMonth, source.expiryYear % 100)
        } else null,
        bankName = source.bankName,
        isDefault = source.isDefault
    )
}
