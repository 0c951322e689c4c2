package com.cyvator.video

import com.cyvator.core.CyvatorApplication
import com.cyvator.core.dagger.ApplicationComponent
import com.cyvator.logic.store.BrandEntity

interface VideoDetailsHandler {
    fun onSubscribeClick()
    fun onToggleBookmark()
    fun onAction()
    fun onRetryClick()
}

interface UpsellHandler {
    fun onTermsClicked()
    fun onPrivacyClicked()
    fun onSingleClicked()
    fun onMultipleClicked()
}

interface PurchaseSubscriptionHandler {
    fun onSubscribeClick()
}

/** The signed-in user's session, as the video screens read it from the application. */
internal val CyvatorApplication.session get() = appComponent.authService.session

/** The video part's settings: the brand it shows (stored by the videos screen, else the app's brand). */
internal fun ApplicationComponent.getConfigManager() = VideoConfig(this)

internal class VideoConfig(private val component: ApplicationComponent) {
    fun getBrandEntity(): BrandEntity =
        component.preferenceStore.getBrandEntity() ?: BrandEntity(component.brand.displayName, component.brand.id)
}
