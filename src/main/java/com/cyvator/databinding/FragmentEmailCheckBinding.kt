/*
 * Holds the email-check screen's views, fetched by id when the binding is built: an email field,
 * submit and skip buttons and a progress bar. A missing id fails construction.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.therowhouse.R

class FragmentEmailCheckBinding(root: View) : ViewDataBinding(root) {
    val emailInput: EditText = root.findViewById(R.id.emailInput)
    val submitButton: Button = root.findViewById(R.id.submitButton)
    val skipButton: Button = root.findViewById(R.id.skipButton)
    val progress: ProgressBar = root.findViewById(R.id.progress)
}
