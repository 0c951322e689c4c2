/*
 * Every view event, of whatever kind, dismisses the sheet, so it holds no state and runs no logic
 * of its own.
 */
package com.cyvator.logic.account

import com.cyvator.core.account.NewFeaturesTutorialSheetContract
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.util.SchedulersProvider

class NewFeaturesTutorialSheetViewModel(schedulersProvider: SchedulersProvider) :
    NewFeaturesTutorialSheetContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: NewFeaturesTutorialSheetContract.ViewEvent) {
        onNavigationAction(NavigationAction.Dismiss())
    }
}
