/*
 * Sends the banking details from a view event to AuthService as a payment-source update and
 * reflects progress in the view state's loading flag. On success it posts result events on the
 * communication bus, navigates back and tracks an update event. On failure it logs the error,
 * shows the mapped error message and tracks a failure event.
 */
package com.cyvator.logic.billing.update

import com.cyvator.api.entities.request.PaymentSourceRequest
import com.cyvator.core.rx.RxUtils
import com.cyvator.core.billing.update.BankingDetailsMapper
import com.cyvator.core.billing.update.UpdateBankingDetailsContract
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

class UpdateBankingDetailsViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val eventTracker: EventTracker,
    private val errorHandler: ErrorHandler,
    private val communicationBroker: CommunicationBusProvider
) : UpdateBankingDetailsContract.ViewModel(schedulersProvider) {

    /**
     * Only the UpdateBankingDetails event is handled; any other ViewEvent subtype makes this cast
     * throw ClassCastException.
     */
    override fun onViewEvent(event: UpdateBankingDetailsContract.ViewEvent) {

        updatePaymentDetails(event as UpdateBankingDetailsContract.ViewEvent.UpdateBankingDetails)

    }

    private fun updatePaymentDetails(event: UpdateBankingDetailsContract.ViewEvent.UpdateBankingDetails) {

        val entity: PaymentSourceRequest = BankingDetailsMapper.toRequest(event.details)
        // The page name and package are computed once, before subscribing, so the success and
        // error branches both report the same tracking values.
        val keyPageName: KeyPageName = KeyPageNameMapper.map(authService.currentUser)

        // pkg stays null when the event has no selected package, and the tracking events then
        // receive null.
        val pkg: TrackingPackage? = event.selectedPackage?.let { TrackingPackageMapper.map(it) }

        RxUtils.applySchedulers(authService.updatePaymentDetails(entity), schedulersProvider)
            .doOnSubscribe({
                // Loading turns on when the request is subscribed to, and each branch below turns
                // it off, so the flag is cleared on either outcome.
                currentState = currentState.setLoading(true)
            })
            .subscribe({

                currentState = currentState.setLoading(false)
                communicationBroker.post(ResultEvent.BillingDetailsUpdate(it))

                // isDefault is a nullable Boolean, so only an explicit true posts the extra
                // default event; false or null post only the update event.
                if (entity.isDefault == true) {
                    communicationBroker.post(ResultEvent.BankingSetAsDefault(it))
                }

                // Both result events are posted before the navigation action is issued.
                onNavigationAction(NavigationAction.Navigate("previous"))
                eventTracker.track(PaymentDetailsEvent.Updated(keyPageName, pkg, event.origin))

            }, { throwable ->

                Timber.tag("Add Credit Card Screen").e(throwable)

                currentState = currentState.setLoading(false)
                // On failure the screen is not left; the error text comes from ErrorHandler for
                // the throwable.
                onNavigationAction(NavigationAction.ShowError(errorHandler.getErrorMessage(throwable)))

                eventTracker.track(PaymentDetailsEvent.UpdateFailed(keyPageName, pkg, event.origin))

            })
            .bindToLifecycle()

    }

}
