/*
 * Registration availability and display info taken from a brand's metadata.
 */
package com.cyvator.api.meta

import com.cyvator.api.brand.BrandFeature

fun Brand.isRegistrable(): Boolean = BrandFeature.REGISTRATION in metaData.features

fun Brand.toBrandInfo(): BrandInfo = BrandInfo(id, displayName, metaData.backgroundColor)
