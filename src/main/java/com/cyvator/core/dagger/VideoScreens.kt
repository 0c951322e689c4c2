/*
 * Builds the video browsing screens (video splash, videos, playlist, category, filter, bookmarks),
 * keyed by fragment class name, each through a ViewModelFactory, and maps the "home" and
 * "bookmarks" keys to destinations.
 */
package com.cyvator.core.dagger

import androidx.fragment.app.Fragment
import com.cyvator.logic.splash.VodSplashViewModel
import com.cyvator.logic.video.BookmarksViewModel
import com.cyvator.logic.video.VideoCategoryViewModel
import com.cyvator.logic.video.VideosFilterViewModel
import com.cyvator.logic.video.VideosPlaylistViewModel
import com.cyvator.logic.video.VideosViewModel
import com.cyvator.splash.VodSplashFragment
import com.cyvator.video.BookmarksFragment
import com.cyvator.video.VideoCategoryFragment
import com.cyvator.video.VideosFilterFragment
import com.cyvator.video.VideosFragment
import com.cyvator.video.VideosPlaylistFragment
import com.therowhouse.R

/** The video browsing screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.videoScreens(): Map<String, () -> Fragment> = mapOf(
    VodSplashFragment::class.java.name to {
        // The video splash ViewModel gets studiosService but no error handler.
        VodSplashFragment(ViewModelFactory { VodSplashViewModel(schedulersProvider, authService, studiosService) })
    },
    VideosFragment::class.java.name to {
        // VideosFragment is the only screen here that needs more than its factory. Its
        // preferenceStore is set inside also, before the lambda returns the fragment, so it is in
        // place before any caller gets the fragment.
        VideosFragment(ViewModelFactory {
            VideosViewModel(schedulersProvider, zypeService, authService, errorHandler)
        }).also { it.preferenceStore = preferenceStore }
    },
    VideosPlaylistFragment::class.java.name to {
        VideosPlaylistFragment(ViewModelFactory { VideosPlaylistViewModel(schedulersProvider, zypeService, errorHandler) })
    },
    VideoCategoryFragment::class.java.name to {
        VideoCategoryFragment(ViewModelFactory {
            VideoCategoryViewModel(schedulersProvider, zypeService, authService, errorHandler, stringProvider)
        })
    },
    VideosFilterFragment::class.java.name to {
        VideosFilterFragment(ViewModelFactory { VideosFilterViewModel(schedulersProvider, zypeService, errorHandler) })
    },
    BookmarksFragment::class.java.name to {
        BookmarksFragment(ViewModelFactory { BookmarksViewModel(schedulersProvider, zypeService, errorHandler) })
    }
)

/**
 * "home" opens the video splash screen, not VideosFragment; the other four browsing screens have
 * no key in this map.
 */
internal val videoDestinations = mapOf(
    "home" to R.id.vodSplashFragment,
    "bookmarks" to R.id.bookmarksFragment
)
