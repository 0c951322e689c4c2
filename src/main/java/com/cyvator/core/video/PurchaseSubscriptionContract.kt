/*
 * Contract for buying one subscription plan: Init names the plan by id, and Subscribe passes the
 * current Activity with the request.
 */
package com.cyvator.core.video

import android.app.Activity
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.entities.PlanDto

interface PurchaseSubscriptionContract {
    data class ViewState(
        val loading: Boolean = false,
        val plan: PlanDto? = null
    )

    sealed class ViewEvent {
        data class Init(val planId: String) : ViewEvent()
        /**
         * The Activity travels only in the event; ViewState keeps just the loading flag and the
         * plan.
         */
        data class Subscribe(val activity: Activity) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
