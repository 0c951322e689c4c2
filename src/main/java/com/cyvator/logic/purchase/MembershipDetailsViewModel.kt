/*
 * Loads the user's payment sources and puts the default one into the screen state as billing
 * details, with loading and error flags. The fetch runs once at construction and again on each
 * Refresh event, and each subscription is bound to the view model lifecycle.
 */
package com.cyvator.logic.purchase

import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.billing.detail.entities.BillingDetailsMapper
import com.cyvator.core.purchase.MembershipDetailsContract
import com.cyvator.core.ErrorHandler
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.AuthService
import timber.log.Timber

class MembershipDetailsViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val errorHandler: ErrorHandler
) : MembershipDetailsContract.ViewModel(schedulersProvider) {

    init {
        // Starting the fetch in init begins the first load before any view event arrives.
        fetchPaymentSource()
    }

    override fun onViewEvent(event: MembershipDetailsContract.ViewEvent) {
        if (event is MembershipDetailsContract.ViewEvent.Refresh) fetchPaymentSource()
    }

    private fun fetchPaymentSource() {
        authService.getPaymentSource()
            .applySchedulers(schedulersProvider)
            .doOnSubscribe { currentState = currentState.copy(isLoading = true, errorMessage = null) }
            .subscribe(
                { response ->
                    val defaultSource = response.paymentSources.orEmpty().firstOrNull { it.isDefault }
                    // Picks the first source flagged default; if the list is null or has no
                    // default, billingDetails is set to null.
                    val details = defaultSource?.let { BillingDetailsMapper.toBillingDetails(it) }
                    currentState = currentState.copy(isLoading = false, billingDetails = details)
                },
                { throwable ->
                    Timber.tag(screenName).e(throwable)
                    val message = errorHandler.getErrorMessage(throwable)
                    // The error message is stored only while loading is still set; otherwise the
                    // error is just logged and the state stays unchanged.
                    if (currentState.isLoading) {
                        currentState = currentState.copy(isLoading = false, errorMessage = message)
                    }
                }
            )
            .bindToLifecycle()
    }

    companion object {
        const val screenName = "Membership Detail Screen"
    }
}
