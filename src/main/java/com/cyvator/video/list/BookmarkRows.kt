/*
 * Supplies the bookmark list's empty-state row and a swipe callback that allows no dragging and
 * hands any left or right swipe to a function.
 */
package com.cyvator.video.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.items.ListItem
import com.cyvator.items.RowViewHolder
import com.therowhouse.R

/** The row of an empty bookmark list. */
class EmptyItem : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.message.show(holder.itemView.context.getString(R.string.bookmarks_empty))
    }
}

/** Hands a row swiped left or right to [onSwiped]. */
class SwipeCallback(private val onSwiped: (RecyclerView.ViewHolder) -> Unit) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Drag directions are 0, so rows cannot be reordered; returning false reports that nothing
     * moved.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /**
     * The swipe direction is dropped.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onSwiped(viewHolder)
}
