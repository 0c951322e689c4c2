package com.cyvator.video

/** Clicks of the videos screen: menu, bookmarks (info icon), retry, subscription banner, toolbar action. */
interface VideosHandler {
    fun onHamburgerIconClick()
    fun onInfoIconClick()
    fun onRetryClick()
    fun onSubscribeClick()
    fun onAction()
}

interface VideoCategoryFragmentHandler {
    fun onFilterClicked()
    fun onRetryClick()
}
