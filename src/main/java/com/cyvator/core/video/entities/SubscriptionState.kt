/*
 * Whether a plan is active: Active carries the plan, Inactive carries nothing.
 */
package com.cyvator.core.video.entities

sealed class SubscriptionState {
    data class Active(val plan: PlanDto) : SubscriptionState()
    object Inactive : SubscriptionState()
}
