/*
 * Holds a status text, the studios LinearLayout and a save button for the studio filter, each
 * looked up by id once.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentStudioFilterBinding(root: View) : ViewDataBinding(root) {
    val status: TextView = root.findViewById(R.id.status)
    val studios: LinearLayout = root.findViewById(R.id.studios)
    val saveButton: Button = root.findViewById(R.id.saveButton)
}
