/*
 * Binds the main videos screen: a content RecyclerView, a tab bar, header buttons, an error area
 * and a subscription banner. The constructor fills the tabs, and setHandler wires every button to
 * one VideosHandler. The remaining setters each update one view's text, visibility or background.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.video.VideosHandler
import com.google.android.material.tabs.TabLayout
import com.therowhouse.R

class FragmentVideosBinding(root: View) : ViewDataBinding(root) {
    val contentRecyclerView: RecyclerView = root.findViewById(R.id.contentRecyclerView)
    val tabsLayout: TabLayout = root.findViewById(R.id.tabsLayout)
    val horizontalLl: LinearLayout = root.findViewById(R.id.horizontalLl)
    val menuButton: Button = root.findViewById(R.id.menuButton)
    val bookmarksButton: Button = root.findViewById(R.id.bookmarksButton)
    val supportButton: Button = root.findViewById(R.id.supportButton)
    val errorText: TextView = root.findViewById(R.id.errorText)
    val retryButton: Button = root.findViewById(R.id.retryButton)
    val subscribedText: TextView = root.findViewById(R.id.subscribedText)
    val banner: View = root.findViewById(R.id.banner)
    val bannerTitle: TextView = root.findViewById(R.id.bannerTitle)
    val bannerMessage: TextView = root.findViewById(R.id.bannerMessage)
    val bannerButton: Button = root.findViewById(R.id.bannerButton)

    /**
     * Adds four tabs in this order, so positions 0 to 3 are classes, programs, collections and
     * live. Any code reading tab positions depends on this order.
     */
    init {
        listOf(R.string.videos_tab_classes, R.string.videos_tab_programs, R.string.videos_tab_collections, R.string.videos_tab_live)
            .forEach { tabsLayout.addTab(tabsLayout.newTab().setText(it)) }
    }

    /**
     * Each call replaces all five listeners. Note the pairing: bookmarks calls onInfoIconClick,
     * support calls onAction and the banner button calls onSubscribeClick.
     */
    fun setHandler(handler: VideosHandler) {
        menuButton.setOnClickListener { handler.onHamburgerIconClick() }
        bookmarksButton.setOnClickListener { handler.onInfoIconClick() }
        supportButton.setOnClickListener { handler.onAction() }
        retryButton.setOnClickListener { handler.onRetryClick() }
        bannerButton.setOnClickListener { handler.onSubscribeClick() }
    }

    fun setErrorMessage(message: String?) {
        // Null hides the error text and retry button, and a non-null message shows both.
        showError(errorText, retryButton, message)
    }

    fun setHasSubscriptions(hasSubscriptions: Boolean) {
        // Only shows or hides the text. Its content comes from the layout.
        subscribedText.visibility = if (hasSubscriptions) View.VISIBLE else View.GONE
    }

    fun setShowSubscriptionBanner(show: Boolean) {
        banner.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBannerTitle(title: String) {
        bannerTitle.text = title
    }

    fun setBannerMessage(message: String) {
        bannerMessage.text = message
    }

    fun setBannerButtonText(text: String) {
        bannerButton.text = text
    }

    fun setBannerBackground(@DrawableRes background: Int) {
        banner.setBackgroundResource(background)
        // Also stores the resource id in the tag, since a View cannot report which drawable
        // resource it was given.
        banner.tag = background
    }
}
