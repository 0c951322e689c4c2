package com.cyvator.core.account.wrappers

import com.cyvator.api.entities.Package
import com.cyvator.api.entities.billing.Product
import java.io.Serializable

/** A package as navigation payloads carry it; price and sessions are unknown for a bare product. */
data class PackageDto(
    val id: String,
    val name: String,
    val price: Double? = null,
    val sessionCount: Int? = null
) : Serializable

fun Package.toPackageDto(): PackageDto = PackageDto(id = id, name = name, price = price, sessionCount = sessionCount)

/** The package being bought, handed to the add-payment-method screens. */
object PackageMapperHolder {
    fun map(product: Product): PackageDto = PackageDto(id = product.id, name = product.name)
}
