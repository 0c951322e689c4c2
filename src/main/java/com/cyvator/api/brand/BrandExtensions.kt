/*
 * Thin Brand extensions that each read one setting from the brand's BrandMetaData, so callers need
 * not reach into metaData.
 */
package com.cyvator.api.brand

import android.content.res.Resources
import com.cyvator.api.meta.Brand
import kotlin.math.roundToInt

fun Brand.brandMetaData(): BrandMetaData = metaData

/**
 * Negates multiBrand: ROW_HOUSE is the only multi-brand entry in BrandMetaData.of, so it alone
 * returns false.
 */
fun Brand.isSingleBrand(): Boolean = !metaData.multiBrand

fun Brand.shouldShowGoals(): Boolean = metaData.goalsEnabled

fun Brand.showsHistory(): Boolean = metaData.historyEnabled

fun Brand.minActivityCount(): Int = metaData.minActivityCount

fun Brand.skipFirstSummaryEntry(): Boolean = metaData.skipFirstSummaryEntry

/** Height of a milestone cell in pixels of this device. */
fun Brand.milestoneCellHeightPx(): Int =
        (metaData.milestoneCellHeightDp * Resources.getSystem().displayMetrics.density).roundToInt()
