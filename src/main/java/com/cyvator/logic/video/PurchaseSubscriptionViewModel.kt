/*
 * Shows one plan and buys it. Init loads the plan by id into the state and keeps the loading flag
 * set until the plan arrives. Subscribe starts the store purchase for that plan and forwards each
 * navigation action it returns. Both paths share showError, which clears loading and shows the
 * error as a one-off message.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.PurchaseSubscriptionContract
import com.cyvator.core.video.PurchaseSubscriptionContract.ViewEvent
import com.cyvator.logic.service.ZypeService

/** One plan on sale, bought through [purchase]. */
class PurchaseSubscriptionViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val purchase: SubscriptionPurchase,
    private val errorHandler: ErrorHandler
) : PurchaseSubscriptionContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Init -> {
                currentState = currentState.copy(loading = true)
                zypeService.getPlan(event.planId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.scheduler())
                    .subscribe({ currentState = currentState.copy(loading = false, plan = it) }, ::showError)
                    .bindToLifecycle()
            }
            is ViewEvent.Subscribe -> currentState.plan?.let { plan ->
                currentState = currentState.copy(loading = true)
                // This runs only once Init has loaded a plan; until then, Subscribe is ignored.
                // The activity is passed on so the billing flow can open over it.
                purchase.purchase(event.activity, plan.id)
                    .subscribe({
                        currentState = currentState.copy(loading = false)
                        // Actions are forwarded in the order returned, so SubscriptionPurchase's
                        // message shows before its dismissal.
                        it.forEach(::onNavigationAction)
                    }, ::showError)
                    .bindToLifecycle()
            }
        }
    }

    private fun showError(error: Throwable) {
        currentState = currentState.copy(loading = false)
        onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
    }
}
