/*
 * Exposes the tutorial sheet's dismiss button, and the sheet's owner attaches its click handling.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import com.therowhouse.R

class SheetNewFeaturesTutorialBinding(root: View) : ViewDataBinding(root) {
    val dismissButton: Button = root.findViewById(R.id.dismissButton)
}
