/*
 * Holds a status text, a retry button and the items LinearLayout of the history screen, each found
 * by id when constructed.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentPerformanceHistoryBinding(root: View) : ViewDataBinding(root) {
    val status: TextView = root.findViewById(R.id.status)
    val retryButton: Button = root.findViewById(R.id.retryButton)
    val items: LinearLayout = root.findViewById(R.id.items)
}
