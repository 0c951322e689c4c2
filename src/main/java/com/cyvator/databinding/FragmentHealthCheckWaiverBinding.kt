/*
 * Finds the waiver screen's address text and accept button by id once, when the binding is
 * constructed.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.therowhouse.R

class FragmentHealthCheckWaiverBinding(root: View) : ViewDataBinding(root) {
    val address: TextView = root.findViewById(R.id.address)
    val acceptButton: Button = root.findViewById(R.id.acceptButton)
}
