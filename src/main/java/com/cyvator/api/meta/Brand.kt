/*
 * The brands the app knows, each with the id used in API data and a display name. metaData builds
 * that brand's settings on each read.
 */
package com.cyvator.api.meta

enum class Brand(val id: String, val displayName: String) {
    PURE_BARRE("purebarre", "Pure Barre"),
    CLUB_PILATES("clubpilates", "Club Pilates"),
    CYCLE_BAR("cyclebar", "CycleBar"),
    YOGA_SIX("yogasix", "YogaSix"),
    ROW_HOUSE("rowhouse", "Row House"),
    AKT("akt", "AKT"),
    STRETCHLAB("stretchlab", "StretchLab"),
    STRIDE("stride", "Stride");

    companion object {
        /**
         * Matches ids ignoring case; first throws NoSuchElementException for an unknown id,
         * whereas BrandUtils.getBrandName falls back to a default.
         */
        fun fromId(id: String): Brand = values().first { it.id.equals(id, ignoreCase = true) }
    }

    /** What the app offers for this brand; the brand-flag extensions read it. */
    val metaData: com.cyvator.api.brand.BrandMetaData get() = com.cyvator.api.brand.BrandMetaData.of(this)
}
