/*
 * List rows that fill a shared RowViewHolder. ErrorItem resolves its title, message and optional
 * button text against the row's context, and SectionHeaderItem shows only a title string.
 */
package com.cyvator.booking.items

import com.cyvator.items.ListItem
import com.cyvator.items.RowViewHolder
import com.cyvator.text.Text

/** A message in place of a list, with a button (none for an empty button text). */
class ErrorItem(
    private val title: Text,
    private val message: Text,
    private val button: Text,
    private val onClick: () -> Unit
) : ListItem() {
    override fun bind(holder: RowViewHolder) {
        val context = holder.itemView.context
        holder.title.show(title.resolve(context))
        holder.message.show(message.resolve(context))
        // When the resolved button text is empty, neither show nor the click listener is applied
        // to the button.
        button.resolve(context).takeIf { it.isNotEmpty() }?.let {
            holder.button.show(it)
            holder.button.setOnClickListener { onClick() }
        }
    }
}

class SectionHeaderItem(private val title: String) : ListItem() {
    override fun bind(holder: RowViewHolder) = holder.title.show(title)
}
