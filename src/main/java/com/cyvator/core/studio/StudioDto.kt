package com.cyvator.core.studio

import com.cyvator.api.entities.Studio
import java.io.Serializable

/** A studio as screens and navigation payloads carry it. */
data class StudioDto(
    val id: String,
    val name: String,
    val addressId: String? = null,
    val isPreSale: Boolean = false,
    val address: String? = null
) : Serializable

fun Studio.toStudioDto(): StudioDto =
    StudioDto(id = id, name = name, addressId = addressId, isPreSale = isPreSale, address = address)
