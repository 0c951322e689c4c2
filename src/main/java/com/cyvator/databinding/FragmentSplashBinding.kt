/*
 * Binds only the root view, since the splash layout needs no child references.
 */
package com.cyvator.databinding

import android.view.View

class FragmentSplashBinding(root: View) : ViewDataBinding(root)
