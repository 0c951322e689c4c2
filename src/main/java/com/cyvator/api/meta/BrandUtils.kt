package com.cyvator.api.meta

import com.cyvator.api.brand.BrandFeature

object BrandUtils {

    /** Studios that require a brand show the schedule tabs only for such brands. */
    fun isAccessible(brand: Brand): Boolean = BrandFeature.SCHEDULE_ACCESS in brand.metaData.features

    fun isMultiBrand(brand: Brand): Boolean = brand.metaData.multiBrand

    /** The brand offers video on demand. */
    fun isSupported(brand: Brand): Boolean = BrandFeature.VOD in brand.metaData.features

    /** ARGB colour of the brand's class screens. */
    fun getBackgroundColor(brand: Brand): Int = brand.metaData.backgroundColor

    /**
     * Display name of the brand with id [brandId] (a class's brand), or the name of the app's
     * [current] brand when the id is unknown or blank.
     */
    fun getBrandName(current: Brand, brandId: String?): String =
            Brand.values().firstOrNull { it.id.equals(brandId, ignoreCase = true) }?.displayName
                    ?: current.displayName
}
