/*
 * Wraps UserService's milestone fetch and puts the result in order.
 */
package com.cyvator.logic.home

import com.cyvator.core.home.entities.Milestone
import com.cyvator.logic.service.UserService
import io.reactivex.Single

/** The user's milestones, lowest level first. */
class MilestoneProvider(private val userService: UserService) {
    /**
     * The sort is stable, so milestones on the same level keep the backend's order.
     */
    fun getMilestones(): Single<List<Milestone>> =
        userService.getMilestones().map { milestones -> milestones.sortedBy { it.level } }
}
