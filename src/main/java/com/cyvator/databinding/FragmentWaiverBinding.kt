/*
 * Holds the waiver text, an error text with retry, an agree button and a progress bar, each
 * resolved by id once. Any visibility switching is left to the caller.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.therowhouse.R

class FragmentWaiverBinding(root: View) : ViewDataBinding(root) {
    val waiverText: TextView = root.findViewById(R.id.waiverText)
    val errorText: TextView = root.findViewById(R.id.errorText)
    val retryButton: Button = root.findViewById(R.id.retryButton)
    val agreeButton: Button = root.findViewById(R.id.agreeButton)
    val progress: ProgressBar = root.findViewById(R.id.progress)
}
