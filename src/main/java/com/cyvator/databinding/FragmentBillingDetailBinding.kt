/*
 * Holds the billing detail layout's status, card and bank text views, each looked up once by id at
 * construction.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.TextView
import com.therowhouse.R

class FragmentBillingDetailBinding(root: View) : ViewDataBinding(root) {
    val status: TextView = root.findViewById(R.id.status)
    val card: TextView = root.findViewById(R.id.card)
    val bank: TextView = root.findViewById(R.id.bank)
}
