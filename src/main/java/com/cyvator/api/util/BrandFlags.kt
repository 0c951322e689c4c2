/*
 * Boolean and set accessors over a Brand's BrandMetaData; most of them test whether a BrandFeature
 * is in the brand's feature set.
 */
package com.cyvator.api.util

import com.cyvator.api.brand.BrandFeature
import com.cyvator.api.meta.Brand

/** True when the user belongs to at least one brand. */
fun hasBrands(brands: Collection<Any?>?): Boolean = !brands.isNullOrEmpty()

/**
 * In BrandMetaData.of this is true for ROW_HOUSE, CYCLE_BAR, CLUB_PILATES and STRETCHLAB.
 */
fun Brand.hasStudioMemberships(): Boolean = metaData.studioMemberships

/** Offer types this brand never shows. */
fun Brand.hiddenOfferTypes(): Set<String> = metaData.hiddenOfferTypes

/**
 * PURCHASE_FLOW is in the shared COMMON set, so this is true for every brand.
 */
fun Brand.isPurchaseFlowEnabled(): Boolean = BrandFeature.PURCHASE_FLOW in metaData.features

fun Brand.isPackagePurchaseEnabled(): Boolean = BrandFeature.PACKAGE_PURCHASE in metaData.features

/**
 * Only ROW_HOUSE has this feature in BrandMetaData.of.
 */
fun Brand.isBookWithAccountEnabled(): Boolean = BrandFeature.BOOK_WITH_ACCOUNT in metaData.features

fun Brand.isStudioInfoEnabled(): Boolean = BrandFeature.STUDIO_INFO in metaData.features

fun Brand.isPaymentInfoSharingEnabled(): Boolean = BrandFeature.PAYMENT_INFO_SHARING in metaData.features
