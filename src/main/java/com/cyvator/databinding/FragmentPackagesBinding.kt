/*
 * Holds a studio name, a status text and the items LinearLayout, resolved by id from the root at
 * construction.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentPackagesBinding(root: View) : ViewDataBinding(root) {
    val studioName: TextView = root.findViewById(R.id.studioName)
    val status: TextView = root.findViewById(R.id.status)
    val items: LinearLayout = root.findViewById(R.id.items)
}
