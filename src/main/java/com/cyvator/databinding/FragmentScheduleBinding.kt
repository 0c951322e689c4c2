/*
 * Exposes the schedule screen's status text, its action, refresh and auth buttons and the days
 * LinearLayout. Each is looked up by id in the constructor, and none gets a listener here.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentScheduleBinding(root: View) : ViewDataBinding(root) {
    val status: TextView = root.findViewById(R.id.status)
    val actionButton: Button = root.findViewById(R.id.actionButton)
    val refreshButton: Button = root.findViewById(R.id.refreshButton)
    val authButton: Button = root.findViewById(R.id.authButton)
    val days: LinearLayout = root.findViewById(R.id.days)
}
