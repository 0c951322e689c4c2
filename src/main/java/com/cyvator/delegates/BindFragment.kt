package com.cyvator.delegates

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.cyvator.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates [layoutId] for the fragment's view and wraps it in a [B]; the binding is kept while its
 * root is the fragment's view and made anew for the next view.
 */
class BindFragment<B : ViewDataBinding>(
    @LayoutRes private val layoutId: Int,
    private val bindingClass: Class<B>
) : ReadOnlyProperty<Fragment, B> {

    private var binding: B? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): B {
        binding?.let { if (it.root === thisRef.view) return it }
        val root = thisRef.layoutInflater.inflate(layoutId, null, false)
        return bindingClass.getConstructor(View::class.java).newInstance(root).also { binding = it }
    }
}

/** `by BindFragment(R.layout.x)`: the binding class comes from the property's type. */
inline fun <reified B : ViewDataBinding> BindFragment(@LayoutRes layoutId: Int): BindFragment<B> =
    BindFragment(layoutId, B::class.java)
