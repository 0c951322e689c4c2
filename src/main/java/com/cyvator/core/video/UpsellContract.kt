/*
 * Contract for the upsell screen: ViewPlans hands over the screen parameters, PurchaseRequested
 * passes the chosen plan with the Activity, and Dismiss has no payload.
 */
package com.cyvator.core.video

import android.app.Activity
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.purchase.entities.UpsellScreenParams
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.PlanDto

interface UpsellContract {
    data class ViewState(
        val upsellScreenParams: UpsellScreenParams? = null,
        val customerEmail: String = ""
    )

    sealed class ViewEvent {
        data class ViewPlans(val params: UpsellScreenParams) : ViewEvent()
        data class PurchaseRequested(val activity: Activity, val plan: PlanDto) : ViewEvent()
        object Dismiss : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
