/*
 * View helpers for the list screens: tab listeners built from two lambdas, a shared row divider
 * for RecyclerViews, and colour lookup from resources.
 */
package com.cyvator.extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Adds one listener that forwards selections and reselections to the two lambdas. The listener
 * object is neither returned nor kept.
 */
fun TabLayout.addTabListeners(onTabSelected: (TabLayout.Tab) -> Unit, onTabReselected: (TabLayout.Tab) -> Unit) =
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onTabSelected(tab)
        // Leaving a tab triggers nothing.
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) = onTabReselected(tab)
    })

/** The lists' common look: a divider between rows. */
fun applyDefaultStyle(recyclerView: RecyclerView) =
    recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))

/**
 * Call this once per list, because each call adds another divider decoration.
 */
fun Fragment.setupRecyclerView(recyclerView: RecyclerView) = applyDefaultStyle(recyclerView)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
