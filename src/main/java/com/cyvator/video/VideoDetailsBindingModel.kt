/*
 * Holds the fields of the video details screen. Each field can be read from outside but changed
 * only through its setter, which stores the value and then calls onChanged. Every setter call
 * fires the callback once, even when the value is unchanged, so filling all fourteen fields fires
 * it fourteen times.
 */
package com.cyvator.video

/** What the details screen shows; its binding re-renders on every change. */
class VideoDetailsBindingModel {
    var isBookmarked = false; private set
    var isSubscribed = false; private set
    var title = ""; private set
    var subtitle = ""; private set
    var date = ""; private set
    var imageUrl: String? = null; private set
    var bannerUrl: String? = null; private set
    var duration = ""; private set
    var intensity: CharSequence = ""; private set
    var focus: CharSequence = ""; private set
    var equipment: CharSequence = ""; private set
    var description = ""; private set
    var isFree = false; private set
    var canView = false; private set

    /**
     * This stays null until the owner sets it; while it is null, the setters only store.
     */
    internal var onChanged: (() -> Unit)? = null

    /**
     * Stores before notifying, so the callback already reads the new value.
     */
    private fun <T> set(value: T, store: (T) -> Unit) {
        store(value)
        onChanged?.invoke()
    }

    fun setBookmarked(value: Boolean) = set(value) { isBookmarked = it }
    fun setSubscribed(value: Boolean) = set(value) { isSubscribed = it }
    fun setTitle(value: String) = set(value) { title = it }
    fun setSubtitle(value: String) = set(value) { subtitle = it }
    fun setDate(value: String) = set(value) { date = it }
    fun setImageUrl(value: String?) = set(value) { imageUrl = it }
    fun setBannerUrl(value: String?) = set(value) { bannerUrl = it }
    fun setDuration(value: String) = set(value) { duration = it }
    fun setIntensity(value: CharSequence) = set(value) { intensity = it }
    fun setFocus(value: CharSequence) = set(value) { focus = it }
    fun setEquipment(value: CharSequence) = set(value) { equipment = it }
    fun setDescription(value: String) = set(value) { description = it }
    fun setFree(value: Boolean) = set(value) { isFree = it }
    fun setCanView(value: Boolean) = set(value) { canView = it }
}
