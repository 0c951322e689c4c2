package com.cyvator.account.items

import com.cyvator.items.ListItem
import com.cyvator.items.RowViewHolder
import com.therowhouse.R

/** "Show all" under a collapsed list, "Show less" under an expanded one; reports the state drawn. */
class ShowAllItem(
    private val id: String,
    private val expanded: Boolean,
    private val onToggle: (String, Boolean) -> Unit
) : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.button.show(holder.itemView.context.getString(if (expanded) R.string.show_less else R.string.show_all))
        holder.button.setOnClickListener { onToggle(id, expanded) }
    }
}
