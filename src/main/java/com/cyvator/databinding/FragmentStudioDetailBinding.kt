/*
 * Collects the studio page's views: name and address texts, a favorite checkbox, the instructors
 * LinearLayout and buttons for packages and booking. Lookups happen once in the constructor, and a
 * missing id or wrong view type fails there.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentStudioDetailBinding(root: View) : ViewDataBinding(root) {
    val name: TextView = root.findViewById(R.id.name)
    val address: TextView = root.findViewById(R.id.address)
    val favorite: CheckBox = root.findViewById(R.id.favorite)
    val instructors: LinearLayout = root.findViewById(R.id.instructors)
    val packagesButton: Button = root.findViewById(R.id.packagesButton)
    val bookButton: Button = root.findViewById(R.id.bookButton)
}
