/*
 * Serves the user's profile, favourites, goals, milestones and performance data from UserApi, and
 * keeps the per-user flags in PreferenceStore. The profile is cached in the store. getUserProfile
 * returns the cached copy until a refresh is forced or requested. updateProfile writes the
 * backend's answer back to the cache and posts ProfileUpdated on the bus.
 */
package com.cyvator.logic.service

import com.cyvator.api.Favorite
import com.cyvator.api.GoalUpdate
import com.cyvator.api.HealthCheckWaiverResponse
import com.cyvator.api.UserApi
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.cache.UserProfileEntity
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.home.entities.PerformanceActivity
import com.cyvator.core.home.entities.PerformanceHistory
import com.cyvator.logic.AppEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.store.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** The user's profile, favourites, goals, milestones and activity, and the per-user flags. */
class UserService(
    private val userApi: UserApi,
    private val store: PreferenceStore,
    private val bus: CommunicationBusProvider
) {

    /** Only a signed-in user, not a guest, edits a profile. */
    val canEdit: Boolean
        get() = store.session != null && !store.isGuest

    /**
     * Reads and writes go straight to the store, and no copy is kept here.
     */
    var shouldShowActivityFeatures: Boolean
        get() = store.shouldShowActivityFeatures
        set(value) {
            store.shouldShowActivityFeatures = value
        }

    /**
     * The cached profile, or the backend's when [forceRefresh], when a refresh was requested
     * (setForceRefresh) or when none is cached; a fetched profile replaces the cached one.
     */
    fun getUserProfile(forceRefresh: Boolean): Observable<UserProfileEntity> {
        val cached = store.profile
        // For example, with a cached profile and both refresh flags false, no request is made. If
        // any of those three conditions fails, the profile is fetched.
        if (cached != null && !forceRefresh && !store.forceRefresh) return Observable.just(cached)
        // The refresh flag is cleared only after a successful fetch. A failed request therefore
        // leaves the next call fetching again.
        return userApi.getProfile()
            .doOnSuccess {
                store.profile = it
                store.forceRefresh = false
            }
            .toObservable()
    }

    fun updateProfile(profile: UserProfileEntity): Single<UserProfileEntity> =
        userApi.updateProfile(profile).doOnSuccess {
            // The cache is updated before the event is posted, so a receiver that reads the cached
            // profile gets the new one.
            store.profile = it
            bus.post(AppEvent.ProfileUpdated(it))
        }

    /**
     * Setting true makes the next getUserProfile call fetch even when a profile is cached. A
     * successful fetch sets the flag back to false.
     */
    fun setForceRefresh(forceRefresh: Boolean) {
        store.forceRefresh = forceRefresh
    }

    /**
     * Returns false when no session or no user is stored.
     */
    fun isPremiumUser(): Boolean = store.session?.user?.isPremium == true

    fun getFavorites(type: String): Single<List<Favorite>> = userApi.getFavorites(type)

    fun removeFavorite(id: String, type: String): Completable = userApi.removeFavorite(type, id)

    fun getGoals(): Single<List<UserGoal>> = userApi.getGoals()

    fun updateGoal(id: String, target: Int): Single<UserGoal> = userApi.updateGoal(id, GoalUpdate(target))

    fun getMilestones(): Single<List<Milestone>> = userApi.getMilestones()

    fun getPerformanceActivity(): Single<PerformanceActivity> = userApi.getPerformanceActivity()

    fun getPerformanceHistory(): Single<PerformanceHistory> = userApi.getPerformanceHistory()

    fun markShown(milestoneId: Int) {
        // Stores the id as text, so 12 becomes "12", and adds it to the ids already shown.
        store.shownMilestones = store.shownMilestones + milestoneId.toString()
    }

    fun isOnboardingCompleted(): Boolean = store.isOnboardingCompleted

    fun setOnboardingCompleted(completed: Boolean) {
        store.isOnboardingCompleted = completed
    }

    fun getLastSeenMilestone(): Int = store.lastSeenMilestone

    /**
     * Overwrites the stored id without comparing it to the old one, so a lower id can replace a
     * higher one.
     */
    fun setLastSeenMilestone(milestoneId: Int) {
        store.lastSeenMilestone = milestoneId
    }

    fun acceptHealthCheckWaiver(): Single<HealthCheckWaiverResponse> = userApi.acceptHealthCheckWaiver()
}
