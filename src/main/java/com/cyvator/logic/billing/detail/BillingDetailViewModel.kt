/*
 * Keeps the billing details screen state in step with the account's payment sources. Data is
 * loaded from authService.getPaymentSource on a LoadEvent or SetAsDefaultEvent. The result bus can
 * also push a BillingDetailsUpdate, which refreshes the same card and ach fields, or a
 * BankingSetAsDefault, which triggers navigation to an alert. Both data paths keep only the first
 * card source and the first ach source, and every subscription is bound to the lifecycle.
 */
package com.cyvator.logic.billing.detail

import com.cyvator.api.entities.payment.PaymentSourceResponse
import com.cyvator.core.billing.detail.BillingDetailContract
import com.cyvator.core.billing.detail.entities.BillingDetailsMapper
import com.cyvator.core.rx.RxUtils
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.service.AuthService
import io.reactivex.functions.Consumer
import timber.log.Timber

class BillingDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val busProvider: CommunicationBusProvider,
    eventTracker: EventTracker
) : BillingDetailContract.ViewModel(schedulersProvider) {
    /**
     * Both bus subscriptions start at construction, before any view event arrives.
     */
    init {
        subscribeToResultEvents()
        subscribeToDefaultEvent()
        eventTracker.trackScreen("Billing Details Screen")
    }

    override fun onViewEvent(event: BillingDetailContract.ViewEvent) {
        when (event) {
            is BillingDetailContract.ViewEvent.LoadEvent -> fetchBillingDetails()
            is BillingDetailContract.ViewEvent.SetAsDefaultEvent -> {
                // Clears the shown card, ach and failure flag and sets isLoading, which the error
                // handler below checks before it sets didFail.
                currentState = currentState.copy(isLoading = true, didFail = false, card = null, ach = null)
                fetchBillingDetails()
            }
        }
    }

    private fun subscribeToResultEvents() {
        RxUtils.applySchedulers(busProvider.getResultsEvents(), schedulersProvider)
            .filter(BillingDetailsUpdateFilter())
            .map(BillingDetailsUpdateMapper())
            .subscribe({
                // A null source list becomes empty, and a type with no source leaves card or ach
                // null. For example, sources [ach, card1, card2] give card1 and the ach.
                val paymentSources = it.details.paymentSources ?: emptyList()
                val card = paymentSources.firstOrNull { it.type == "card" }?.let {
                    BillingDetailsMapper.toBillingDetails(it)
                }
                val ach = paymentSources.firstOrNull { it.type == "ach" }?.let {
                    BillingDetailsMapper.toBillingDetails(it)
                }

                currentState = currentState.copy(isLoading = false, card = card, ach = ach)
            }, ResultErrorFunction()).bindToLifecycle()
    }

    private fun subscribeToDefaultEvent() {
        RxUtils.applySchedulers(busProvider.getResultsEvents(), schedulersProvider)
            .filter(BankingSetAsDefaultFilter())
            .map(BankingSetAsDefaultMapper())
            .subscribe({
                // Only the event's arrival matters, not its payload; the current studio name,
                // which may be null, goes with the navigation.
                onNavigationAction(NavigationAction.Navigate("banking_default_alert", authService.currentStudio?.name))

            }, TimberErrorFunction()).bindToLifecycle()
    }

    private fun fetchBillingDetails() {
        RxUtils.applySchedulers(authService.getPaymentSource(), schedulersProvider)
            .subscribe(Consumer<PaymentSourceResponse> {
                val paymentSources = it.paymentSources ?: emptyList()
                val card =
                    paymentSources.firstOrNull { it.type == "card" }?.let { BillingDetailsMapper.toBillingDetails(it) }
                val ach =
                    paymentSources.firstOrNull { it.type == "ach" }?.let { BillingDetailsMapper.toBillingDetails(it) }

                currentState = currentState.copy(isLoading = false, card = card, ach = ach)
            }, Consumer {
                Timber.tag(screenName).e(it)
                // Failure is flagged only while a load is pending, so an error after data was
                // shown leaves that data on screen.
                if (currentState.isLoading) {
                    currentState = currentState.copy(isLoading = false, didFail = true)
                }
            }).bindToLifecycle()
    }

    companion object {
        const val screenName = "Billing Details Screen"
    }
}
