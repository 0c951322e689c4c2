package com.cyvator.core.video

import com.cyvator.api.meta.Brand

/**
 * Holds the brand the videos screen shows (current) and the brand of the app itself (host).
 */
class BrandManager {
    var currentBrand: Brand? = null
        private set
    var hostBrand: Brand? = null
        private set

    fun setCurrentBrand(brand: Brand) {
        currentBrand = brand
    }

    fun setHostBrand(brand: Brand) {
        hostBrand = brand
    }

    fun reset() {
        currentBrand = null
    }
}
