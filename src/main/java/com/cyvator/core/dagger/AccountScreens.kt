/*
 * Registers the account area's screens for the app's fragment factory. Each entry maps a fragment
 * class name to a builder that creates the fragment with a ViewModelFactory, and that factory's
 * lambda builds the view model from the component's shared services. A separate map ties
 * navigation key strings to the destination ids of three of these screens.
 */
package com.cyvator.core.dagger

import androidx.fragment.app.Fragment
import com.cyvator.account.AccountSwitchFragment
import com.cyvator.account.EditProfileFragment
import com.cyvator.account.LogoutFragment
import com.cyvator.account.ManageFavoritesFragment
import com.cyvator.account.MilestoneDetailFragment
import com.cyvator.account.NewFeaturesTutorialSheet
import com.cyvator.account.PerformanceActivityFragment
import com.cyvator.account.PerformanceHistoryFragment
import com.cyvator.logic.account.AccountSwitchViewModel
import com.cyvator.logic.account.EditProfileViewModel
import com.cyvator.logic.account.LogoutViewModel
import com.cyvator.logic.account.ManageFavoritesViewModel
import com.cyvator.logic.account.MilestoneDetailViewModel
import com.cyvator.logic.account.NewFeaturesTutorialSheetViewModel
import com.cyvator.logic.account.PerformanceActivityViewModel
import com.cyvator.logic.account.PerformanceHistoryViewModel
import com.therowhouse.R

/** The account screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.accountScreens(): Map<String, () -> Fragment> = mapOf(
    PerformanceActivityFragment::class.java.name to {
        // The inner lambda runs only when the factory calls it, so the view model reads the
        // component's services at that point, not when this map is built. Every invocation of an
        // outer builder creates a new fragment.
        PerformanceActivityFragment(ViewModelFactory {
            PerformanceActivityViewModel(
                schedulersProvider, userService, authService, brandService, brandStatsProvider,
                errorHandler, milestoneProvider, communicationBusProvider, eventTracker
            )
        })
    },
    PerformanceHistoryFragment::class.java.name to {
        PerformanceHistoryFragment(ViewModelFactory {
            PerformanceHistoryViewModel(schedulersProvider, brandStatsProvider, userService, brandService, errorHandler)
        })
    },
    MilestoneDetailFragment::class.java.name to {
        // Each view model takes the schedulers provider first and the rest vary, so a new
        // dependency means changing only that screen's lambda.
        MilestoneDetailFragment(ViewModelFactory { MilestoneDetailViewModel(schedulersProvider, userService, authService) })
    },
    NewFeaturesTutorialSheet::class.java.name to {
        NewFeaturesTutorialSheet(ViewModelFactory { NewFeaturesTutorialSheetViewModel(schedulersProvider) })
    },
    EditProfileFragment::class.java.name to {
        EditProfileFragment(ViewModelFactory {
            EditProfileViewModel(schedulersProvider, userService, brandService, stringProvider, errorHandler, eventTracker)
        })
    },
    ManageFavoritesFragment::class.java.name to {
        ManageFavoritesFragment(ViewModelFactory { ManageFavoritesViewModel(schedulersProvider, userService, errorHandler) })
    },
    AccountSwitchFragment::class.java.name to {
        AccountSwitchFragment(ViewModelFactory { AccountSwitchViewModel(schedulersProvider, studiosService, authService) })
    },
    LogoutFragment::class.java.name to {
        LogoutFragment(ViewModelFactory { LogoutViewModel(schedulersProvider, authService) })
    }
)

/**
 * Only three of the eight account screens have a key here: milestone_detail, performance_history
 * and new_activity_features, each mapped to one navigation id.
 */
internal val accountDestinations = mapOf(
    "milestone_detail" to R.id.milestoneDetailFragment,
    "performance_history" to R.id.performanceHistoryFragment,
    "new_activity_features" to R.id.newFeaturesTutorialSheet
)
