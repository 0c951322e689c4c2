package com.cyvator.databinding

import android.view.View

/**
 * Base of the hand-written binding classes: each holds the views its fragment touches and the
 * setters it calls. A binding class has a constructor taking the inflated root view.
 */
abstract class ViewDataBinding(val root: View)
