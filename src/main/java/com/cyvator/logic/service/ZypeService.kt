package com.cyvator.logic.service

import com.cyvator.core.video.entities.SubscriptionState
import com.cyvator.core.video.entities.toDto
import com.cyvator.zypeapi.ConsumersApi
import com.cyvator.zypeapi.PlansApi
import io.reactivex.Single

/**
 * The video platform's side of the member: the signed-in user is its consumer.
 */
class ZypeService(
    private val consumersApi: ConsumersApi,
    private val plansApi: PlansApi,
    private val authService: AuthService
) {
    /** Active with the first plan the consumer subscribes to, else Inactive. */
    fun getSubscriptionState(): Single<SubscriptionState> = Single.defer {
        consumersApi.getConsumer(authService.currentUser.id).flatMap { consumer ->
            val planIds = consumer.response.subscriptionPlanIds
            plansApi.getPlans(emptyMap()).map { page ->
                page.response.firstOrNull { it.id in planIds }
                    ?.let { SubscriptionState.Active(it.toDto()) } ?: SubscriptionState.Inactive
            }
        }
    }
}
