/*
 * Stand-in for com.fueled.reclaim (not served here): a small working RecyclerView adapter over a list of
 * AdapterItems, each item naming its row layout, making its view holder and filling it.
 */
package com.fueled.reclaim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One row: its layout, its view holder and how it fills the holder's views. */
abstract class AdapterItem<VH : RecyclerView.ViewHolder> {
    abstract val layoutId: Int
    abstract fun onCreateViewHolder(view: View): VH
    abstract fun updateItemViews(viewHolder: VH)
}

open class ItemsViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<AdapterItem<*>>()
    /** One item of each class, by view type: it makes the holders of that type. */
    private val prototypes = mutableListOf<AdapterItem<*>>()

    /** Shows [newItems] in place of the current rows ([useDiffCheck] is accepted; all rows are redrawn). */
    open fun replaceItems(newItems: List<AdapterItem<*>>, useDiffCheck: Boolean = false) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clearAllRecyclerItems() = replaceItems(emptyList())

    fun getItem(position: Int): AdapterItem<*> = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type = prototypes.indexOfFirst { it.javaClass == item.javaClass }
        return if (type >= 0) type else prototypes.size.also { prototypes += item }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val prototype = prototypes[viewType]
        return prototype.onCreateViewHolder(LayoutInflater.from(parent.context).inflate(prototype.layoutId, parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as AdapterItem<RecyclerView.ViewHolder>).updateItemViews(holder)
    }
}
