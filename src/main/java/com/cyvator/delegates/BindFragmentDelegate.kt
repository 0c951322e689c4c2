package com.cyvator.delegates

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.cyvator.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Like [BindFragment], but keeps its first binding for the fragment's life: each new view of the
 * fragment is that binding's root again, with what the screen set up on it.
 */
class BindFragmentDelegate<B : ViewDataBinding>(
    @LayoutRes layoutId: Int,
    bindingClass: Class<B>
) : ReadOnlyProperty<Fragment, B> {

    private val inflate = BindFragment(layoutId, bindingClass)
    private var binding: B? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): B =
        binding ?: inflate.getValue(thisRef, property).also { binding = it }
}

/** `by BindFragmentDelegate(R.layout.x)`: the binding class comes from the property's type. */
inline fun <reified B : ViewDataBinding> BindFragmentDelegate(@LayoutRes layoutId: Int): BindFragmentDelegate<B> =
    BindFragmentDelegate(layoutId, B::class.java)
