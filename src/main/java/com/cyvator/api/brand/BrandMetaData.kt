package com.cyvator.api.brand

import com.cyvator.api.meta.Brand

/** A feature the app turns on or off per brand. */
enum class BrandFeature {
    /** New users can register from the app. */
    REGISTRATION,
    /** Studios that require a brand show the schedule tabs. */
    SCHEDULE_ACCESS,
    /** Video on demand. */
    VOD,
    PURCHASE_FLOW,
    PACKAGE_PURCHASE,
    BOOK_WITH_ACCOUNT,
    STUDIO_INFO,
    PAYMENT_INFO_SHARING
}

/**
 * A brand's settings for the app: its colour, the performance screens it shows and its features.
 */
data class BrandMetaData(
    val brandId: String,
    val displayName: String,
    /** ARGB colour of the brand's class screens. */
    val backgroundColor: Int,
    /** The brand's studios run classes of several brands. */
    val multiBrand: Boolean,
    val goalsEnabled: Boolean,
    val historyEnabled: Boolean,
    /** Activities needed before the performance chart scrolls to the current period. */
    val minActivityCount: Int,
    val milestoneCellHeightDp: Int,
    /** The first entry of the performance summary chart is not shown. */
    val skipFirstSummaryEntry: Boolean,
    val studioMemberships: Boolean,
    val hiddenOfferTypes: Set<String>,
    val features: Set<BrandFeature>
) {
    companion object {
        private val COMMON = setOf(
            BrandFeature.REGISTRATION, BrandFeature.PURCHASE_FLOW, BrandFeature.PACKAGE_PURCHASE,
            BrandFeature.STUDIO_INFO
        )

        fun of(brand: Brand): BrandMetaData = when (brand) {
            Brand.ROW_HOUSE -> meta(brand, 0xFF0B2A4A, multiBrand = true, goals = true, history = true,
                    minActivities = 5, cellDp = 120, skipFirst = false, memberships = true,
                    hidden = setOf("referral"),
                    features = COMMON + BrandFeature.VOD + BrandFeature.SCHEDULE_ACCESS + BrandFeature.BOOK_WITH_ACCOUNT)
            Brand.CYCLE_BAR -> meta(brand, 0xFF1C1C1C, multiBrand = false, goals = true, history = true,
                    minActivities = 5, cellDp = 110, skipFirst = true, memberships = true,
                    hidden = setOf("referral"),
                    features = COMMON + BrandFeature.VOD + BrandFeature.SCHEDULE_ACCESS + BrandFeature.PAYMENT_INFO_SHARING)
            Brand.CLUB_PILATES -> meta(brand, 0xFF2E5E4E, multiBrand = false, goals = false, history = true,
                    minActivities = 3, cellDp = 100, skipFirst = false, memberships = true,
                    hidden = emptySet(), features = COMMON + BrandFeature.VOD + BrandFeature.SCHEDULE_ACCESS)
            Brand.PURE_BARRE -> meta(brand, 0xFF8C1D40, multiBrand = false, goals = false, history = false,
                    minActivities = 3, cellDp = 100, skipFirst = false, memberships = false,
                    hidden = setOf("intro"), features = COMMON + BrandFeature.VOD)
            Brand.YOGA_SIX -> meta(brand, 0xFF4A3B6B, multiBrand = false, goals = false, history = true,
                    minActivities = 3, cellDp = 100, skipFirst = false, memberships = false,
                    hidden = emptySet(), features = COMMON + BrandFeature.VOD)
            Brand.AKT -> meta(brand, 0xFF000000, multiBrand = false, goals = false, history = false,
                    minActivities = 3, cellDp = 100, skipFirst = false, memberships = false,
                    hidden = emptySet(), features = COMMON + BrandFeature.VOD)
            Brand.STRETCHLAB -> meta(brand, 0xFFD94F1E, multiBrand = false, goals = false, history = false,
                    minActivities = 3, cellDp = 100, skipFirst = false, memberships = true,
                    hidden = setOf("intro"), features = COMMON - BrandFeature.REGISTRATION)
            Brand.STRIDE -> meta(brand, 0xFF12355B, multiBrand = false, goals = true, history = false,
                    minActivities = 4, cellDp = 110, skipFirst = true, memberships = false,
                    hidden = emptySet(), features = COMMON + BrandFeature.SCHEDULE_ACCESS)
        }

        private fun meta(
            brand: Brand, color: Long, multiBrand: Boolean, goals: Boolean, history: Boolean,
            minActivities: Int, cellDp: Int, skipFirst: Boolean, memberships: Boolean,
            hidden: Set<String>, features: Set<BrandFeature>
        ) = BrandMetaData(brand.id, brand.displayName, color.toInt(), multiBrand, goals, history,
                minActivities, cellDp, skipFirst, memberships, hidden, features)
    }
}
