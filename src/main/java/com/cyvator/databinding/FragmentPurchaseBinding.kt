/*
 * Collects the checkout screen's views: product name, total and payment method texts, a promo code
 * field with its apply button and error text, buttons to add a card or bank, the purchase button
 * and a general error text. No listeners are set here.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.therowhouse.R

class FragmentPurchaseBinding(root: View) : ViewDataBinding(root) {
    val productName: TextView = root.findViewById(R.id.productName)
    val total: TextView = root.findViewById(R.id.total)
    val paymentMethod: TextView = root.findViewById(R.id.paymentMethod)
    val promoCode: EditText = root.findViewById(R.id.promoCode)
    val applyPromo: Button = root.findViewById(R.id.applyPromo)
    val promoError: TextView = root.findViewById(R.id.promoError)
    val addCard: Button = root.findViewById(R.id.addCard)
    val addBank: Button = root.findViewById(R.id.addBank)
    val purchaseButton: Button = root.findViewById(R.id.purchaseButton)
    val error: TextView = root.findViewById(R.id.error)
}
