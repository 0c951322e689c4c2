/*
 * Defines the rows of the video lists as ListItem subclasses, each of which fills a shared
 * RowViewHolder in bind. Loading rows only show the progress view. Playlist, video and filter rows
 * set their text and route clicks to callbacks passed in by the list that builds them.
 */
package com.cyvator.video.items

import android.view.View
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.core.video.entities.VideoFilterValueDto
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.cyvator.items.ListItem
import com.cyvator.items.RowViewHolder
import com.therowhouse.R

/** A placeholder row while a list loads. */
class SkeletonItem : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.progress.visibility = View.VISIBLE
    }
}

/**
 * Binds exactly like SkeletonItem.
 */
class PlaylistLoadingItem : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.progress.visibility = View.VISIBLE
    }
}

/** A playlist; [showFullImage] shows its description too. */
class PlaylistItem(
    val playlist: VideosPlaylistDto,
    private val showFullImage: Boolean = false,
    private val onClick: (VideosPlaylistDto) -> Unit
) : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.title.show(playlist.title)
        // The description appears only when showFullImage is true and the playlist has one.
        if (showFullImage) playlist.description?.let { holder.message.show(it) }
        holder.itemView.setOnClickListener { onClick(playlist) }
    }
}

/** A video; its button bookmarks it or, in edit mode, removes it. */
class VideoItem(
    val video: VideoDto,
    private val inEditMode: Boolean = false,
    private val onClick: (VideoDto) -> Unit,
    private val onBookmark: ((VideoDto) -> Unit)? = null,
    private val onRemove: ((VideoDto) -> Unit)? = null
) : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.title.show(video.title)
        holder.message.show(video.subtitle)
        holder.itemView.setOnClickListener { onClick(video) }
        // The mode picks one callback and the other is never used: in edit mode with onRemove
        // null, no button is set even when onBookmark is given.
        val action = if (inEditMode) onRemove else onBookmark
        if (action != null) {
            holder.button.show(holder.itemView.context.getString(if (inEditMode) R.string.videos_remove else R.string.videos_bookmark))
            holder.button.setOnClickListener { action(video) }
        }
    }
}

class FilterOptionItem(
    private val value: VideoFilterValueDto,
    private val onToggled: (VideoFilterValueDto) -> Unit
) : ListItem() {
    override fun bind(holder: RowViewHolder) {
        holder.check.show(value.value)
        holder.check.isChecked = value.isSelected
        // Both listener arguments are ignored, so onToggled gets the same value object whichever
        // way the box turns.
        holder.check.setOnCheckedChangeListener { _, _ -> onToggled(value) }
    }
}
