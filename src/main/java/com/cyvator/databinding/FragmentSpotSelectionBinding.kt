/*
 * Holds the spot selection screen's title, the seats LinearLayout, and book and favorite-spot
 * buttons, each resolved by id once when the binding is built.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentSpotSelectionBinding(root: View) : ViewDataBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val seats: LinearLayout = root.findViewById(R.id.seats)
    val bookButton: Button = root.findViewById(R.id.bookButton)
    val favoriteSpotButton: Button = root.findViewById(R.id.favoriteSpotButton)
}
