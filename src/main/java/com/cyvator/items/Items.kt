package com.cyvator.items

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.AdapterItem
import com.fueled.reclaim.ItemsViewAdapter
import com.therowhouse.R

/** The views of a list row (res/layout/item_row.xml); a row shows the ones it fills. */
class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.rowTitle)
    val message: TextView = view.findViewById(R.id.rowMessage)
    val check: CheckBox = view.findViewById(R.id.rowCheck)
    val button: Button = view.findViewById(R.id.rowButton)
    val progress: ProgressBar = view.findViewById(R.id.rowProgress)
}

/** Base of the list rows: all draw into one row layout, showing only the views they set. */
abstract class ListItem : AdapterItem<RowViewHolder>() {
    override val layoutId = R.layout.item_row

    override fun onCreateViewHolder(view: View) = RowViewHolder(view)

    override fun updateItemViews(viewHolder: RowViewHolder) {
        with(viewHolder) {
            listOf(title, message, check, button, progress).forEach { it.visibility = View.GONE }
            itemView.setOnClickListener(null)
            check.setOnCheckedChangeListener(null)
            button.setOnClickListener(null)
            bind(this)
        }
    }

    abstract fun bind(holder: RowViewHolder)

    protected fun TextView.show(text: CharSequence) {
        this.text = text
        visibility = View.VISIBLE
    }
}

class LoadingItem : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.progress.visibility = View.VISIBLE
    }
}

class RetryItem(private val onRetry: () -> Unit) : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.button.show(holder.itemView.context.getString(R.string.retry))
        holder.button.setOnClickListener { onRetry() }
    }
}

/** Asks for the next page once its last row is drawn, when [setHasNextPage] (after [setItems]) says there is one. */
class PagedItemsAdapter(private val requestNextPage: () -> Unit) : ItemsViewAdapter() {

    private var hasNextPage = false
    private var requested = false

    fun setItems(items: List<ListItem>, preserveScrollPosition: Boolean = false) {
        requested = false
        hasNextPage = false
        replaceItems(items, preserveScrollPosition)
    }

    fun clear() = setItems(emptyList())

    fun removeRetryItem() {
        val index = (0 until itemCount).firstOrNull { getItem(it) is RetryItem } ?: return
        setItems((0 until itemCount).filter { it != index }.map { getItem(it) as ListItem }, true)
    }

    fun setHasNextPage(hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // After a failed page the Retry row is last: only its button asks again.
        if (position == itemCount - 1 && hasNextPage && !requested && getItem(position) !is RetryItem) {
            requested = true
            // Not while the list is laying out its rows.
            Handler(Looper.getMainLooper()).post(requestNextPage)
        }
    }
}
