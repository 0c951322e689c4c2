/*
 * Gathers the password-reset form's views: email and password fields, a submit button, a message
 * text and a progress bar. The class sets no state itself, so callers drive visibility and text
 * directly.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.therowhouse.R

class FragmentPasswordResetBinding(root: View) : ViewDataBinding(root) {
    val emailInput: EditText = root.findViewById(R.id.emailInput)
    val passwordInput: EditText = root.findViewById(R.id.passwordInput)
    val submitButton: Button = root.findViewById(R.id.submitButton)
    val messageText: TextView = root.findViewById(R.id.messageText)
    val progress: ProgressBar = root.findViewById(R.id.progress)
}
