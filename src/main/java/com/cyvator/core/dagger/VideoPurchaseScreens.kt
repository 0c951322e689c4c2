/*
 * Builds the video details, player, upsell and subscription purchase screens, keyed by fragment
 * class name, each through a ViewModelFactory, and maps four navigation keys to their
 * destinations. The player ViewModel also gets a private preferences file, and the two purchase
 * screens each get their own SubscriptionPurchase.
 */
package com.cyvator.core.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.logic.video.PurchaseSubscriptionViewModel
import com.cyvator.logic.video.SubscriptionPurchase
import com.cyvator.logic.video.UpsellViewModel
import com.cyvator.logic.video.VideoDetailsViewModel
import com.cyvator.logic.video.VideoPlayerViewModel
import com.cyvator.video.PurchaseSubscriptionFragment
import com.cyvator.video.UpsellFragment
import com.cyvator.video.VideoDetailsFragment
import com.cyvator.video.VideoPlayerFragment
import com.therowhouse.R

/** The video details, player, upsell and subscription screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.videoPurchaseScreens(): Map<String, () -> Fragment> = mapOf(
    VideoDetailsFragment::class.java.name to {
        VideoDetailsFragment(ViewModelFactory {
            VideoDetailsViewModel(schedulersProvider, zypeService, authService, errorHandler)
        })
    },
    VideoPlayerFragment::class.java.name to {
        VideoPlayerFragment(ViewModelFactory {
            // Looked up when the ViewModel is built; Android returns the same SharedPreferences
            // object for the same name within a process, so every player ViewModel shares the
            // "video_positions" file.
            val positions = CyvatorApplication.instance.getSharedPreferences("video_positions", Context.MODE_PRIVATE)
            VideoPlayerViewModel(schedulersProvider, zypeService, positions, errorHandler)
        })
    },
    UpsellFragment::class.java.name to {
        UpsellFragment(ViewModelFactory {
            // A new SubscriptionPurchase is made per ViewModel; the upsell and purchase
            // subscription screens don't share one.
            UpsellViewModel(schedulersProvider, authService, SubscriptionPurchase(zypeService, stringProvider), errorHandler)
        })
    },
    PurchaseSubscriptionFragment::class.java.name to {
        PurchaseSubscriptionFragment(ViewModelFactory {
            PurchaseSubscriptionViewModel(
                schedulersProvider, zypeService, SubscriptionPurchase(zypeService, stringProvider), errorHandler
            )
        })
    }
)

/**
 * Lowercase keys, as AbstractFragment looks them up.
 */
internal val videoPurchaseDestinations = mapOf(
    "video_details" to R.id.videoDetailsFragment,
    "video_player" to R.id.videoPlayerFragment,
    "upsell" to R.id.upsellFragment,
    "purchase_subscription" to R.id.purchaseSubscriptionFragment
)
