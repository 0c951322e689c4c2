package com.cyvator.core.purchase.entities

import java.io.Serializable

/**
 * An offer with the package it sells. [isPurchasable] is false when the user already holds the
 * discounted package it refers to.
 */
data class OfferDto(
    val id: String,
    val type: String,
    val title: String,
    val description: String?,
    val packageId: String,
    val packageName: String,
    val price: Double,
    val hasDiscount: Boolean,
    val isPurchasable: Boolean
) : Serializable
