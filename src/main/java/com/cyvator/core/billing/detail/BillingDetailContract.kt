/*
 * Declares the billing detail screen's contract. State holds at most one card and one ACH payment
 * method, each nullable, plus loading and failure flags. The view model takes two events without
 * payload, LoadEvent and SetAsDefaultEvent.
 */
package com.cyvator.core.billing.detail

import com.cyvator.core.billing.detail.entities.BillingDetails
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface BillingDetailContract {
    /**
     * Starts loading: the first fetch, sent by LoadEvent, does not set isLoading itself.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val didFail: Boolean = false,
        val card: BillingDetails? = null,
        val ach: BillingDetails? = null
    )

    sealed class ViewEvent {
        object LoadEvent : ViewEvent()
        object SetAsDefaultEvent : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
