/*
 * Binds a playlist page with a collapsing app bar, a header image and title, a top bar text and
 * the playlists RecyclerView. Back navigation goes to the given handler, and the toolbar title
 * mirrors the header title only while collapsed.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.core.ErrorAndBackNavHandler
import com.google.android.material.appbar.AppBarLayout
import com.therowhouse.R

class FragmentVideosPlaylistBinding(root: View) : ViewDataBinding(root) {
    val appBarLayout: AppBarLayout = root.findViewById(R.id.appBarLayout)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    val gradientView: View = root.findViewById(R.id.gradientView)
    val titleTextView: TextView = root.findViewById(R.id.titleTextView)
    val topBarTextView: TextView = root.findViewById(R.id.topBarTextView)
    val playlistsRecyclerView: RecyclerView = root.findViewById(R.id.playlistsRecyclerView)

    fun setEventsListener(listener: ErrorAndBackNavHandler) {
        toolbar.setNavigationOnClickListener { listener.onBackClick() }
    }

    fun setPlaylist(title: String) {
        titleTextView.text = title
    }

    /** The collapsed bar shows the title in the toolbar. */
    fun setToolbarCollapsed(collapsed: Boolean) {
        // Reads titleTextView at call time, so setPlaylist must run first for the collapsed bar to
        // show the title. Expanded sets the toolbar title to empty, so only the header shows it.
        toolbar.title = if (collapsed) titleTextView.text else ""
    }

    fun setTopBarText(text: String?) {
        // Null leaves the text view empty.
        topBarTextView.text = text
    }
}
