/*
 * Tells whether any of the user's memberships is active now.
 */
package com.cyvator.logic.purchase.util

import com.cyvator.api.entities.response.PurchasesResponse
import com.cyvator.logic.purchase.mappers.isActive

/**
 * An empty list of memberships gives false.
 */
fun hasActiveMembership(purchases: PurchasesResponse): Boolean = purchases.memberships.any { it.isActive() }
