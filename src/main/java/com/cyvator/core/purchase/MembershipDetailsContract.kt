/*
 * Contract of the membership details screen. The view state holds a loading flag, error text and
 * billing details, its only event is Refresh, and ViewModels start from a default, non-loading
 * state.
 */
package com.cyvator.core.purchase

import com.cyvator.core.billing.detail.entities.BillingDetails
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface MembershipDetailsContract {
    data class ViewState(
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        val billingDetails: BillingDetails? = null
    )

    sealed class ViewEvent {
        object Refresh : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
