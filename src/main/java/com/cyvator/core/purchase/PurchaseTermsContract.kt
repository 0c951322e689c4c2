/*
 * Contract of the purchase terms screen: no state fields and no event subtypes; the base ViewModel
 * takes only a SchedulersProvider.
 */
package com.cyvator.core.purchase

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface PurchaseTermsContract {
    class ViewState

    sealed class ViewEvent

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
