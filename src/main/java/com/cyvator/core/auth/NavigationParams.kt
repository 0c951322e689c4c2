package com.cyvator.core.auth

import com.cyvator.core.studio.StudioDto
import java.io.Serializable

/** Payload of the "auth" navigation: the class being booked (if any) and where to go afterwards. */
data class NavigationParams(
    val isBookingFlow: Boolean = false,
    val studio: StudioDto? = null,
    val scheduleEntryId: String? = null,
    val destination: AuthFlowDestination? = null
) : Serializable
