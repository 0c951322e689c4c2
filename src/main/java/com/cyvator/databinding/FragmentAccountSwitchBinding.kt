/*
 * Holds the account switch layout's views, each looked up once by id in the constructor. Because
 * the properties are non-null, a layout lacking any of these ids fails with an exception when the
 * binding is built.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.therowhouse.R

class FragmentAccountSwitchBinding(root: View) : ViewDataBinding(root) {
    val progress: View = root.findViewById(R.id.progress)
    val studioName: TextView = root.findViewById(R.id.studioName)
    val studios: LinearLayout = root.findViewById(R.id.studios)
    val errorText: TextView = root.findViewById(R.id.errorText)
    val retryButton: Button = root.findViewById(R.id.retryButton)
    val signUpButton: Button = root.findViewById(R.id.signUpButton)
}
