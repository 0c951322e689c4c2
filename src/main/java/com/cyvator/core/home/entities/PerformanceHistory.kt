package com.cyvator.core.home.entities

import com.cyvator.api.meta.BrandInfo
import org.joda.time.DateTime

/** One month of the performance history; [isEnabled] is false for users without full access. */
data class PerformanceHistoryItem(
    val id: String = "",
    val month: DateTime? = null,
    val classCount: Int = 0,
    val isEnabled: Boolean = true
)

data class PerformanceHistory(val items: List<PerformanceHistoryItem> = emptyList()) {
    /** Brand shown with the history; set after loading, not part of the backend answer. */
    @Transient
    var brand: BrandInfo? = null
        private set

    fun setBrandInfo(info: BrandInfo) {
        brand = info
    }
}
