/*
 * Holds the milestone screen's name and extra text views and its share button, each looked up by
 * id once.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.therowhouse.R

class FragmentMilestoneDetailBinding(root: View) : ViewDataBinding(root) {
    val name: TextView = root.findViewById(R.id.name)
    val extra: TextView = root.findViewById(R.id.extra)
    val shareButton: Button = root.findViewById(R.id.shareButton)
}
