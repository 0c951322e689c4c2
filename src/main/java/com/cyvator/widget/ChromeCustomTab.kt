package com.cyvator.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Opens web pages for a screen. Custom tabs are not in this build, so a page opens with a plain
 * view intent in the browser; [showTitle] is kept for the callers.
 */
class ChromeCustomTab(private val showTitle: Boolean) : DefaultLifecycleObserver {

    private var context: Context? = null

    fun bindCustomTabsService(context: Context) {
        this.context = context
    }

    fun launchUrl(url: String) {
        val context = context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        context = null
    }
}
