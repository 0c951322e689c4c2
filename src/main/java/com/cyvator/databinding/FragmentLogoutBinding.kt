/*
 * Gives the logout layout's single button to the fragment that wires it.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import com.therowhouse.R

class FragmentLogoutBinding(root: View) : ViewDataBinding(root) {
    val logoutButton: Button = root.findViewById(R.id.logoutButton)
}
