/*
 * Extension forms of the tracking mappers for offers, packages and studios; fields are copied as
 * they are.
 */
package com.cyvator.core.tracking.mappers

import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.tracking.model.TrackingOffer
import com.cyvator.core.tracking.model.TrackingPackage
import com.cyvator.core.tracking.model.TrackingStudio

fun Offer.toTrackedOffer(): TrackingOffer = TrackingOffer(id, type, packageId)

fun Package.toTrackedPackage(): TrackingPackage = TrackingPackage(id, name, price)

/**
 * Gives the same result as StudioMapper.map for a StudioDto.
 */
fun StudioDto.toTrackedStudio(): TrackingStudio = TrackingStudio(id, name)
