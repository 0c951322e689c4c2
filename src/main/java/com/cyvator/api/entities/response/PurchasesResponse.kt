package com.cyvator.api.entities.response

import com.cyvator.api.entities.Package
import org.joda.time.DateTime

/** A package the user bought; it has ended when [endDate] is past or no [remainingSessions] are left. */
data class Membership(
    val id: String = "",
    val pkg: Package = Package(),
    val isIntroOffer: Boolean = false,
    val startDate: DateTime? = null,
    val endDate: DateTime? = null,
    /** Null for unlimited packages. */
    val remainingSessions: Int? = null
)

data class PurchasesResponse(
    val memberships: List<Membership> = emptyList(),
    val averageDaysRemaining: Int = 0
)
