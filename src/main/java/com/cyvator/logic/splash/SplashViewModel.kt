/*
 * Runs the splash sequence once, starting when the view model is constructed. For a logged-in user
 * it refreshes the session and profile, then loads milestones to build an optional unlock message,
 * while a two-second timer runs alongside. When both complete, it picks the next screen from
 * connectivity, onboarding and login state and navigates there with that payload.
 */
package com.cyvator.logic.splash

import com.cyvator.api.util.ConnectivityChangesProvider
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.entities.Optional
import com.cyvator.core.resources.StringProvider
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.splash.SplashContract
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.home.MilestoneProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.UserService
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SplashViewModel(
    schedulersProvider: SchedulersProvider,
    private val connectivityChangesProvider: ConnectivityChangesProvider,
    private val authService: AuthService,
    private val stringProvider: StringProvider,
    private val userService: UserService,
    private val milestoneProvider: MilestoneProvider
) : SplashContract.ViewModel(schedulersProvider) {

    init {
        startSplashFlow()
    }

    private fun startSplashFlow() {
        val prefetchSession = updateUserSession()
            .andThen(getMilestoneData())

        // Zipping with this timer keeps the splash on screen for at least two seconds even when
        // prefetching finishes sooner; the timer's emitted 0 is discarded.
        val minimumSplashDelay = Completable.timer(2, TimeUnit.SECONDS, schedulersProvider.computation())
            .toSingleDefault(0)

        KtSingle.zip(prefetchSession, minimumSplashDelay, schedulersProvider.io())
            .applySchedulers(schedulersProvider)
            .subscribe({
                val isConnected: Boolean = connectivityChangesProvider.isConnected()

                // The checks run in order and offline wins. The onboarding flag is set before
                // leaving, so later launches skip onboarding. A guest who is not logged in still
                // reaches "home".
                val nextScreenAction = when {
                    !isConnected -> "error"
                    !userService.isOnboardingCompleted() -> {
                        userService.setOnboardingCompleted(true)
                        "onboarding"
                    }
                    !authService.isLoggedIn() && !authService.isGuest() -> "auth"
                    else -> "home"
                }
                onNavigationAction(NavigationAction.Navigate(nextScreenAction, it.first.value))
            }, Timber::e)
            .bindToLifecycle()
    }

    /**
     * Any error in loading or mapping yields an empty Optional, so the zip never fails because of
     * milestones.
     */
    private fun getMilestoneData(): Single<Optional<MilestoneUnlockedDto>> {
        return Single.defer {
            if (authService.isLoggedIn()) milestoneProvider.getMilestones()
            else Single.just(listOf<Milestone>())
        }.map {
            val milestoneProgressSteps: Int = userService.getLastSeenMilestone()
            val milestoneMessage = stringProvider.getString(22)
            // -1 means nothing is stored yet: the first milestone's id is saved and no message is
            // shown. Otherwise a message is built only when the last unlocked milestone's level
            // exceeds the stored value. For example, stored 2 with level 3 gives a dto, while
            // stored 3 with level 3 saves that milestone's id and returns null.
            val milestoneDto = if (milestoneProgressSteps != -1) {
                val lastMilestoneReached: Milestone? = it.lastOrNull { milestone -> milestone.isUnlocked }
                if (lastMilestoneReached != null) {
                    if (milestoneProgressSteps < lastMilestoneReached.level)
                        MilestoneUnlockedDto(lastMilestoneReached, milestoneMessage)
                    else {
                        userService.setLastSeenMilestone(lastMilestoneReached.id)
                        null
                    }
                } else null
            } else {
                val firstMilestone: Milestone? = it.firstOrNull()
                firstMilestone?.let { milestone ->
                    userService.setLastSeenMilestone(milestone.id)
                }
                null
            }
            Optional(milestoneDto)
        }.onErrorReturnItem(Optional())
    }

    private fun updateUserSession(): Completable {
        return if (authService.isLoggedIn()) {
            // Both calls run in parallel on io and any failure is logged. Only an HTTP 403 logs
            // the user out; other errors complete normally so the splash proceeds.
            Completable.mergeArray(
                authService.refreshSession().ignoreElement().subscribeOn(schedulersProvider.io()),
                userService.getUserProfile(true).firstOrError().ignoreElement().subscribeOn(schedulersProvider.io())
            ).onErrorResumeNext {
                Timber.tag(screenName).e(it)
                if (it is HttpException && it.code() == 403) {
                    authService.logout()
                } else Completable.complete()
            }
        } else Completable.complete()
    }

    private companion object {
        const val screenName = "Splash Screen"
    }
}
