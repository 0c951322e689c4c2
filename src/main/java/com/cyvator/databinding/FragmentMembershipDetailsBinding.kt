/*
 * Exposes three text views, title, payment method and error, found by id when the binding is
 * built. Nothing here sets them.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.TextView
import com.therowhouse.R

class FragmentMembershipDetailsBinding(root: View) : ViewDataBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val paymentMethod: TextView = root.findViewById(R.id.paymentMethod)
    val error: TextView = root.findViewById(R.id.error)
}
