/*
 * Looks up the profile form's views once from the inflated root: a status line, first name, last
 * name and email fields, an isPublic checkbox and a save button.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.therowhouse.R

class FragmentEditProfileBinding(root: View) : ViewDataBinding(root) {
    val status: TextView = root.findViewById(R.id.status)
    val firstName: EditText = root.findViewById(R.id.firstName)
    val lastName: EditText = root.findViewById(R.id.lastName)
    val email: EditText = root.findViewById(R.id.email)
    val isPublic: CheckBox = root.findViewById(R.id.isPublic)
    val saveButton: Button = root.findViewById(R.id.saveButton)
}
