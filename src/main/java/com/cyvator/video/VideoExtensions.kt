package com.cyvator.video

import com.cyvator.api.meta.Brand
import com.cyvator.core.CyvatorApplication
import com.cyvator.logic.store.BrandEntity
import com.cyvator.logic.store.PreferenceStore
import org.joda.time.DateTime

/** `publishedAt?.format("MMMM dd, YYYY")` of the video screens: joda's pattern formatting. */
fun DateTime.format(pattern: String): String = toString(pattern)

/** The brand the video part shows: `CyvatorApplication.instance.brandConfig().applyBrand(brand)`. */
internal fun CyvatorApplication.brandConfig() = VideoBrandConfig(appComponent.preferenceStore)

internal class VideoBrandConfig(private val store: PreferenceStore) {
    fun applyBrand(brand: Brand) = store.setBrandEntity(BrandEntity(brand.displayName, brand.id))
}
