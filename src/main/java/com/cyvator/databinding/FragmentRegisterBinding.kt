/*
 * Holds the sign-up form: email, password, first and last name fields and a submit button, found
 * by id once. This class neither reads nor validates the input.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.therowhouse.R

class FragmentRegisterBinding(root: View) : ViewDataBinding(root) {
    val emailInput: EditText = root.findViewById(R.id.emailInput)
    val passwordInput: EditText = root.findViewById(R.id.passwordInput)
    val firstNameInput: EditText = root.findViewById(R.id.firstNameInput)
    val lastNameInput: EditText = root.findViewById(R.id.lastNameInput)
    val submitButton: Button = root.findViewById(R.id.submitButton)
}
