/*
 * Exposes the onboarding layout's continue button and leaves click handling to the fragment.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import com.therowhouse.R

class FragmentOnboardingBinding(root: View) : ViewDataBinding(root) {
    val continueButton: Button = root.findViewById(R.id.continueButton)
}
