/*
 * Holds an error text and retry button plus the favorites LinearLayout. All are looked up by id
 * once, in the constructor.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentManageFavoritesBinding(root: View) : ViewDataBinding(root) {
    val errorText: TextView = root.findViewById(R.id.errorText)
    val retryButton: Button = root.findViewById(R.id.retryButton)
    val favorites: LinearLayout = root.findViewById(R.id.favorites)
}
