/*
 * Sends the billing details from a view event to AuthService as a payment-source update and
 * reflects progress in the view state's loading flag. On success it posts one result event,
 * navigates back and tracks an update event. On failure it logs, shows the mapped error message
 * and tracks a failure event.
 */
package com.cyvator.logic.billing.update

import com.cyvator.api.entities.request.PaymentSourceRequest
import com.cyvator.core.rx.RxUtils
import com.cyvator.core.billing.update.BillingDetailsMapper
import com.cyvator.core.billing.update.UpdateBillingDetailsContract
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.PaymentDetailsEvent
import com.cyvator.core.tracking.model.KeyPageName
import com.cyvator.core.tracking.model.KeyPageNameMapper
import com.cyvator.core.tracking.model.TrackingPackage
import com.cyvator.core.tracking.model.TrackingPackageMapper
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.ResultEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.service.AuthService
import timber.log.Timber

class UpdateBillingDetailsViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val eventTracker: EventTracker,
    private val errorHandler: ErrorHandler,
    private val communicationBroker: CommunicationBusProvider
) : UpdateBillingDetailsContract.ViewModel(schedulersProvider) {

    /**
     * Only the UpdateBillingDetails event is handled; any other ViewEvent subtype makes this cast
     * throw ClassCastException.
     */
    override fun onViewEvent(event: UpdateBillingDetailsContract.ViewEvent) {

        updatePaymentDetails(event as UpdateBillingDetailsContract.ViewEvent.UpdateBillingDetails)

    }

    private fun updatePaymentDetails(event: UpdateBillingDetailsContract.ViewEvent.UpdateBillingDetails) {

        val entity: PaymentSourceRequest = BillingDetailsMapper.toRequest(event.details)
        // These values are captured before the request starts, so both outcome branches track the
        // same page name and package.
        val keyPageName: KeyPageName = KeyPageNameMapper.map(authService.currentUser)

        // pkg is null when no package is selected, and that null is passed on to tracking.
        val pkg: TrackingPackage? = event.selectedPackage?.let { TrackingPackageMapper.map(it) }

        RxUtils.applySchedulers(authService.updatePaymentDetails(entity), schedulersProvider)
            .doOnSubscribe({
                // Set on subscription and reset in both branches, so loading never stays on after
                // the request ends.
                currentState = currentState.setLoading(true)
            })
            .subscribe({

                currentState = currentState.setLoading(false)
                // Unlike the banking flow, this never checks isDefault and posts only the update
                // event.
                communicationBroker.post(ResultEvent.BillingDetailsUpdate(it))
                onNavigationAction(NavigationAction.Navigate("previous"))

                eventTracker.track(PaymentDetailsEvent.Updated(keyPageName, pkg, event.origin))

            }, { throwable ->

                Timber.tag("Add Credit Card Screen").e(throwable)

                currentState = currentState.setLoading(false)
                // The error path does not navigate, so the user stays on this screen with the
                // message.
                onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(throwable)))

                eventTracker.track(PaymentDetailsEvent.UpdateFailed(keyPageName, pkg, event.origin))

            })
            .bindToLifecycle()

    }

}
