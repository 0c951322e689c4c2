/*
 * Purchase mapping helpers: one decides whether a membership counts as active, and one turns an
 * offer and its package into an OfferDto.
 */
package com.cyvator.logic.purchase.mappers

import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.response.Membership
import com.cyvator.core.purchase.entities.OfferDto
import org.joda.time.DateTime

/** A membership is active once started, until its end date passes or its sessions run out. */
fun Membership.isActive(now: DateTime = DateTime.now()): Boolean =
    (startDate == null || !startDate.isAfter(now)) &&
        (endDate == null || endDate.isAfter(now)) &&
        (remainingSessions == null || remainingSessions > 0)

/**
 * The package name, price and discount come from pkg. An empty offer title falls back to the
 * package name, so a title of "" with package "Ten Pack" gives "Ten Pack".
 */
fun Offer.toOfferDto(isPurchasable: Boolean, pkg: Package): OfferDto =
    OfferDto(
        id = id,
        type = type,
        title = title.ifEmpty { pkg.name },
        description = description,
        packageId = packageId,
        packageName = pkg.name,
        price = pkg.price,
        hasDiscount = pkg.hasDiscount,
        isPurchasable = isPurchasable
    )
