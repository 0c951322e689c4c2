package com.cyvator.core.booking.entities

import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.studio.StudioDto
import java.io.Serializable

/** Payload of the studio switch screen; [hasOngoingPurchases] is the package being bought, if any. */
data class StudioSwitchDto(
    val fromStudio: StudioDto,
    val toStudio: StudioDto,
    val hasOngoingPurchases: PackageDto? = null,
    val origin: String? = null
) : Serializable
