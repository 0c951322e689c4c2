/*
 * Exposes only the retry button of an error layout, and the fragment wires its clicks.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import com.therowhouse.R

class FragmentErrorContainerBinding(root: View) : ViewDataBinding(root) {
    val retryButton: Button = root.findViewById(R.id.retryButton)
}
