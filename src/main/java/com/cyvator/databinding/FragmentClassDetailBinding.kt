/*
 * Holds the class detail layout's views, each looked up once by id at construction. It covers the
 * studio and instructor names with their favorite check boxes, the footer with book and spot
 * buttons, and the error text with retry.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.therowhouse.R

class FragmentClassDetailBinding(root: View) : ViewDataBinding(root) {
    val className: TextView = root.findViewById(R.id.className)
    val studioName: TextView = root.findViewById(R.id.studioName)
    val studioFavorite: CheckBox = root.findViewById(R.id.studioFavorite)
    val instructorName: TextView = root.findViewById(R.id.instructorName)
    val instructorFavorite: CheckBox = root.findViewById(R.id.instructorFavorite)
    val footer: TextView = root.findViewById(R.id.footer)
    val bookButton: Button = root.findViewById(R.id.bookButton)
    val spotButton: Button = root.findViewById(R.id.spotButton)
    val error: TextView = root.findViewById(R.id.error)
    val retryButton: Button = root.findViewById(R.id.retryButton)
}
