/*
 * Contract of the performance history screen. The state has a loading flag, an optional error
 * message and the PerformanceHistory, which defaults to null, and the only event is Refresh.
 */
package com.cyvator.core.account

import com.cyvator.core.home.entities.PerformanceHistory
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface PerformanceHistoryContract {
    data class ViewState(
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        val performanceHistory: PerformanceHistory? = null
    )

    sealed class ViewEvent {
        object Refresh : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
