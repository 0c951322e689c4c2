/*
 * Drives a purchase screen by turning view events into state changes, service calls, tracking
 * events and navigation. Selecting a package loads it together with the studio's payment sources,
 * and the default source becomes the billing details. A bus subscription started at construction
 * keeps those details current. Promo, add-payment and purchase events read the loaded package
 * response through requireNotNull, so they throw IllegalArgumentException until a load has
 * succeeded. Every subscription is bound to the lifecycle.
 */
package com.cyvator.logic.purchase

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.billing.PackageResponse
import com.cyvator.core.ErrorHandler
import com.cyvator.core.account.wrappers.PackageMapperHolder
import com.cyvator.core.billing.detail.entities.BillingDetailsMapper
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.purchase.PurchaseContract
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.TrackingEvent
import com.cyvator.core.tracking.model.ProductMapper
import com.cyvator.core.tracking.mapper.StudioMapper
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.ResultEvent
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.PackagesService
import javax.inject.Inject
import timber.log.Timber

class PurchaseViewModel @Inject constructor(
    schedulersProvider: SchedulersProvider,
    private val packagesService: PackagesService,
    private val authService: AuthService,
    private val communicationBusProvider: CommunicationBusProvider,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker
) : PurchaseContract.ViewModel(schedulersProvider) {

    /**
     * The last selected package. Refresh, promo and purchase calls all use whatever value it holds
     * at the time.
     */
    internal var packageId: String = ""

    init {
        // Subscribing at construction means billing updates arrive even before any package is
        // selected.
        subscribeToResultUpdates()
    }

    override fun onViewEvent(event: PurchaseContract.ViewEvent) {
        when (event) {
            is PurchaseContract.ViewEvent.SelectPackage -> {
                // Selecting the same id again does nothing, which avoids duplicate fetches. Only
                // Refresh reloads the current package.
                if (packageId != event.packageId) {
                    packageId = event.packageId
                    fetchPackage(event.packageId)
                }
            }
            is PurchaseContract.ViewEvent.Refresh -> {
                // Clears any earlier error and shows refreshing before the fetch. Both
                // fetchPackage callbacks reset isRefreshing.
                currentState = currentState.copy(isRefreshing = true, errorMessage = null)
                fetchPackage(packageId)
            }
            is PurchaseContract.ViewEvent.ApplyPromoCode -> applyPromoCode(packageId, event.promoCode)
            is PurchaseContract.ViewEvent.AddBankPayment -> {
                // Tracking runs before navigation, and both steps need a loaded package response.
                eventTracker.track(TrackingEvent.AddPaymentMethodStarted(
                    StudioMapper.map(authService.getStudio()),
                    ProductMapper.map(requireNotNull(currentState.packageResponse).product)
                ))
                onNavigationAction(NavigationAction.Navigate(
                    "add_bank_payment_method",
                    PackageMapperHolder.map(requireNotNull(currentState.packageResponse).product)
                ))
            }
            is PurchaseContract.ViewEvent.AddCreditPayment -> {
                eventTracker.track(TrackingEvent.AddPaymentMethodStarted(
                    StudioMapper.map(authService.getStudio()),
                    ProductMapper.map(requireNotNull(currentState.packageResponse).product)
                ))
                onNavigationAction(NavigationAction.Navigate(
                    "add_credit_payment_method",
                    PackageMapperHolder.map(requireNotNull(currentState.packageResponse).product)
                ))
            }

            is PurchaseContract.ViewEvent.ToggleAutoRenew -> {
                // Only the state changes here; no service call is made.
                currentState = currentState.copy(autoRenew = event.enabled)
            }

            is PurchaseContract.ViewEvent.Purchase -> purchasePackage()
        }
    }

    private fun subscribeToResultUpdates() {
        // The cast in the next steps cannot fail, because the filter passes only
        // BillingDetailsUpdate events.
        communicationBusProvider.events()
            .filter { it is ResultEvent.BillingDetailsUpdate }
            .map { it as ResultEvent.BillingDetailsUpdate }
            .applySchedulers(schedulersProvider)
            .subscribe({ appEvent ->
                val defaultPaymentSource = appEvent.details.paymentSources.orEmpty().firstOrNull { it.isDefault }
                // This is null when there is no default source or the list is null. Copying it
                // into the state then clears any shown billing details.
                val billingDetails = defaultPaymentSource?.let { BillingDetailsMapper.toBillingDetails(it) }
                currentState = currentState.copy(billingDetails = billingDetails)
            }, Timber::e)
            .bindToLifecycle()
    }

    private fun fetchPackage(packageId: String) {
        // Emits only when both requests succeed. firstOrError takes the first payment-source
        // emission and errors if the stream completes empty. Any failure goes to the error
        // callback.
        KtSingle.zip(
            packagesService.getPackage(packageId, authService.getStudio().id),
            authService.getPaymentSource().firstOrError(),
            schedulersProvider.io())
            .applySchedulers(schedulersProvider)
            .subscribe({ (packageResponse, paymentSources) ->
                val defaultPaymentSource = paymentSources.paymentSources.orEmpty().firstOrNull { it.isDefault }
                val billingDetails = defaultPaymentSource?.let { BillingDetailsMapper.toBillingDetails(it) }
                currentState = currentState.copy(
                    isRefreshing = false,
                    packageResponse = packageResponse,
                    billingDetails = billingDetails
                )
            }, {
                Timber.tag("Payment Screen").e(it)
                // On failure the previously loaded packageResponse and billingDetails stay as they
                // were; only the error and refreshing flag change.
                val errorMessage = errorHandler.getErrorMessage(it)
                currentState = currentState.copy(
                    isRefreshing = false,
                    errorMessage = errorMessage
                )
            })
            .bindToLifecycle()
    }

    private fun applyPromoCode(
        packageId: String,
        promoCode: String
    ) {
        // Captured before doOnSubscribe overwrites the code, so the failure path can restore it.
        val previousCode = currentState.paymentSource.code
        val product = requireNotNull(currentState.packageResponse).product
        eventTracker.track(TrackingEvent.PromoCodeApplyStarted(
            ProductMapper.map(product)))
        packagesService
            .applyPromo(packageId, authService.getStudio().id, promoCode)
            .applySchedulers(schedulersProvider)
            .doOnSubscribe {
                // Shows the new code with enabled set to true while the request runs. Both
                // callbacks set enabled back to false.
                currentState = currentState.copy(
                    paymentSource = currentState.paymentSource.copy(
                        code = promoCode,
                        enabled = true,
                        errorMessage = null
                    )
                )
            }
            .subscribe({
                eventTracker.track(TrackingEvent.PromoCodeApplySucceeded(
                    ProductMapper.map(product)))
                // The returned response replaces the package, because the promo may change its
                // pricing. invalid follows whether the code is non-blank: "SAVE10" gives true and
                // "  " gives false.
                currentState = currentState.copy(
                    packageResponse = it,
                    paymentSource = currentState.paymentSource.copy(
                        enabled = false,
                        invalid = promoCode.isNotBlank()
                    )
                )
            }, {
                // The package response is left unchanged on failure.
                Timber.tag("Payment Screen").e(it)
                eventTracker.track(TrackingEvent.PromoCodeApplyFailed(
                    ProductMapper.map(product)))
                val errorMessage = errorHandler.getErrorMessage(it)
                // Falls back to the code that was in place before this attempt
                currentState = currentState.copy(
                    paymentSource = currentState.paymentSource.copy(
                        code = previousCode,
                        enabled = false,
                        invalid = previousCode.isNotBlank(),
                        errorMessage = errorMessage
                    )
                )
            })
            .bindToLifecycle()
    }

    private fun purchasePackage() {
        // The studio is read once, so the start, success and failure events all report the same
        // studio.
        val packageResponse: PackageResponse = requireNotNull(currentState.packageResponse)
        val studio: Studio = authService.getStudio()
        eventTracker.track(TrackingEvent.PurchaseStarted(
            StudioMapper.map(studio),
            ProductMapper.map(packageResponse.product)))
        currentState = currentState.copy(isLoading = true)
        // Sends the plan id as a string and the promo code currently held in state, which may be
        // the code restored after a failed apply.
        packagesService.purchase(packageId,
            packageResponse.pricing.plan.id.toString(),
            currentState.paymentSource.code)
            .applySchedulers(schedulersProvider)
            .subscribe({
                eventTracker.track(TrackingEvent.PurchaseSucceeded(
                    StudioMapper.map(studio),
                    ProductMapper.map(packageResponse.product)))
                // Success dismisses the screen without resetting isLoading.
                onNavigationAction(NavigationAction.Dismiss())
            }, {
                Timber.tag("Payment Screen").e(it)
                eventTracker.track(TrackingEvent.PurchaseFailed(
                    StudioMapper.map(studio),
                    ProductMapper.map(packageResponse.product)))
                // Purchase errors go through handleBilling rather than getErrorMessage. They are
                // shown through a navigation action instead of errorMessage in the state.
                val errorMessage = errorHandler.handleBilling(it)
                currentState = currentState.copy(isLoading = false)
                onNavigationAction(NavigationAction.ShowError(errorMessage))
            })
            .bindToLifecycle()
    }

    companion object {
        /**
         * Same text as the Timber tag used in this class's error handlers.
         */
        const val screenName = "Payment Screen"
    }
}
