/*
 * Contract of a milestone's detail. Init supplies the milestone, a timestamp and optional extra
 * text, and the state holds the milestone, a date as a DateTime, the extra text and an isSharing
 * flag. ShareClick and ShareDismissed are the share events.
 */
package com.cyvator.core.account

import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import org.joda.time.DateTime

interface MilestoneDetailContract {
    data class ViewState(
        val milestone: Milestone? = null,
        val date: DateTime? = null,
        val extra: String? = null,
        val isSharing: Boolean = false
    )

    sealed class ViewEvent {
        /**
         * timestamp is in epoch milliseconds; zero or below means no date.
         */
        data class Init(val milestone: Milestone, val timestamp: Long, val extra: String?) : ViewEvent()
        object ShareClick : ViewEvent()
        object ShareDismissed : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
