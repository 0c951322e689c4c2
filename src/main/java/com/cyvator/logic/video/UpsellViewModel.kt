/*
 * Fills the upsell screen from the parameters the view passes in. It adds the member's email when
 * signed in and an empty string otherwise. A purchase request hands the chosen plan to
 * SubscriptionPurchase and forwards its navigation actions, showing any failure as an error.
 * Dismiss closes the screen.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.UpsellContract
import com.cyvator.core.video.UpsellContract.ViewEvent
import com.cyvator.logic.service.AuthService

/** The offers of the upsell for the signed-in member; a chosen plan is bought through [purchase]. */
class UpsellViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val purchase: SubscriptionPurchase,
    private val errorHandler: ErrorHandler
) : UpsellContract.ViewModel(schedulersProvider) {

    /**
     * ViewPlans builds a whole new state instead of copying the old one, so nothing from an
     * earlier showing carries over.
     */
    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ViewPlans -> currentState = UpsellContract.ViewState(
                event.params, if (authService.isLoggedIn()) authService.currentUser.email else ""
            )
            is ViewEvent.PurchaseRequested -> purchase.purchase(event.activity, event.plan.id)
                .subscribe({ it.forEach(::onNavigationAction) }, {
                    onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                })
                .bindToLifecycle()
            ViewEvent.Dismiss -> onNavigationAction(NavigationAction.Dismiss())
        }
    }
}
