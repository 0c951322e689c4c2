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
        fetchPaymentSource()
    }

    override fun onViewEvent(event: MembershipDetailsContract.ViewEvent) {
        // Other events are ignored; Refresh reruns the same fetch that runs on creation.
        if (event is MembershipDetailsContract.ViewEvent.Refresh) fetchPaymentSource()
    }

    private fun fetchPaymentSource() {
        val disposable = authService.getPaymentSource()
            .applySchedulers(schedulers())
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true, errorMessage = null)) }
            .subscribe(
                { response ->
                    val defaultSource = response.paymentSources.orEmpty().firstOrNull { it.isDefault() }
                    // A null or empty list, or no default source, leaves billingDetails null
                    // rather than failing.
                    val details = defaultSource?.let { BillingDetailsMapper.map(it) }
                    updateViewState(viewState.copy(isLoading = false, billingDetails = details))
                },
                { throwable ->
                    Timber.tag(screenName).a(throwable)
                    val message = errorHandler.getErrorMessage(throwable)
                    // The error is shown and loading cleared only while a load is marked in
                    // progress; otherwise the state is left unchanged.
                    if (viewState.isLoading) {
                        updateViewState(viewState.copy(isLoading = false, errorMessage = message))
                    }
                }
            )
        addDisposable(disposable)
    }

    companion object {
        const val screenName = "Membership Detail Screen"
    }
}
