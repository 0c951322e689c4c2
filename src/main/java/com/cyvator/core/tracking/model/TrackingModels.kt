/*
 * Slim value models that tracking events carry, plus mappers that build them from users, packages,
 * products and studios.
 */
package com.cyvator.core.tracking.model

import com.cyvator.api.User
import com.cyvator.api.entities.billing.Product
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.studio.StudioDto
import org.joda.time.DateTime

data class TrackingStudio(val id: String, val name: String)
/**
 * startTime is nullable, so a class can be tracked without a known start.
 */
data class TrackingClass(val id: String, val name: String, val startTime: DateTime?)
data class TrackingInstructor(val id: String, val name: String)
/**
 * price may be null and is passed on as it is.
 */
data class TrackingPackage(val id: String, val name: String, val price: Double?)
data class TrackingOffer(val id: String, val type: String, val packageId: String)
data class TrackingProduct(val id: String, val name: String)
data class TrackingLocation(val id: String, val name: String)
data class GoalDetails(val id: String, val target: Int)

/** Whose payment page it was: premium users and others are told apart in the reports. */
data class KeyPageName(val userId: String, val segment: String)

object KeyPageNameMapper {
    /**
     * isPremium true gives the segment "premium", anything else "standard"; the user id is kept
     * alongside.
     */
    fun map(user: User): KeyPageName = KeyPageName(user.id, if (user.isPremium) "premium" else "standard")
}

object TrackingPackageMapper {
    fun map(pkg: PackageDto): TrackingPackage = TrackingPackage(pkg.id, pkg.name, pkg.price)
}

object ProductMapper {
    fun map(product: Product): TrackingProduct = TrackingProduct(product.id, product.name)
}

/**
 * A studio serves as the location that RegisterTapped and its outcome events carry, with the same
 * id and name.
 */
fun StudioDto.toTrackingLocation(): TrackingLocation = TrackingLocation(id, name)
