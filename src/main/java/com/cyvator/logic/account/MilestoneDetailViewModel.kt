/*
 * Shows one milestone. The first Init event marks it shown through the user service and builds the
 * view state from the milestone, an optional date and the extra value. A share click sets
 * isSharing and navigates to "share" with the milestone and the current user's id, and a dismissal
 * clears the flag.
 */
package com.cyvator.logic.account

import com.cyvator.core.account.MilestoneDetailContract
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.UserService

class MilestoneDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: UserService,
    private val authService: AuthService
) : MilestoneDetailContract.ViewModel(schedulersProvider) {

    /**
     * Guards Init so that a repeated event neither marks the milestone again nor replaces the
     * state.
     */
    var isInitialized = false

    override fun onViewEvent(event: MilestoneDetailContract.ViewEvent) {
        when (event) {
            is MilestoneDetailContract.ViewEvent.Init -> {
                if (!isInitialized) {
                    isInitialized = true
                    updateShownState(event)

                    // Joda reads the timestamp as milliseconds since the epoch; 0 or a negative
                    // value gives no date.
                    val date = if (event.timestamp > 0) {
                        org.joda.time.DateTime(event.timestamp)
                    } else {
                        null
                    }

                    currentState = MilestoneDetailContract.ViewState(event.milestone, date, event.extra)
                }
            }
            is MilestoneDetailContract.ViewEvent.ShareClick -> {
                currentState = currentState.copy(isSharing = true)
                val milestone = requireNotNull(currentState.milestone)
                onNavigationAction(NavigationAction.Navigate("share", milestone to authService.currentUser.id))
            }
            is MilestoneDetailContract.ViewEvent.ShareDismissed -> {
                currentState = currentState.copy(isSharing = false)
            }
        }
    }

    private fun updateShownState(event: MilestoneDetailContract.ViewEvent.Init) {
        userService.markShown(event.milestone.id)
    }
}
