/*
 * Loads the performance history screen's data by fetching a history and the user profile together
 * and marking each history item enabled or not from the profile's access. It then attaches brand
 * info and publishes the result into the view state. Loading runs at construction and again on
 * each Refresh event.
 */
package com.cyvator.logic.account

import com.cyvator.api.meta.toBrandInfo
import com.cyvator.core.ErrorHandler
import com.cyvator.core.account.PerformanceHistoryContract
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.home.BrandStatsProvider
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.UserService
import timber.log.Timber

class PerformanceHistoryViewModel(
    schedulersProvider: SchedulersProvider,
    private val brandStatsProvider: BrandStatsProvider,
    private val userService: UserService,
    private val brandService: BrandService,
    private val errorHandler: ErrorHandler
) : PerformanceHistoryContract.ViewModel(schedulersProvider) {

    init {
        // Runs at construction, so the first load starts before any view event arrives; a Refresh
        // repeats it.
        loadData()
    }

    private fun loadData() {
        KtSingle.zip(
            brandStatsProvider.performanceHistory(),
            userService.getUserProfile(false).firstOrError(),
            schedulersProvider.io()
        )
            .map { res ->
                with (res.first) {
                    // Every item gets the same flag: enabled when the profile reports no access,
                    // disabled when it has access.
                    copy(items = items.map { it.copy(isEnabled = res.second.hasAccess().not()) })
                }
            }
            .doOnSubscribe { currentState = currentState.copy(isLoading = true, errorMessage = null) }
            .applySchedulers(schedulersProvider)
            .subscribe({ history ->
                currentState = currentState.copy(performanceHistory = history.apply {
                    // Brand info is set on the history object in place before it is stored, read
                    // from the current brand when the result arrives.
                    setBrandInfo(brandService.currentBrand().toBrandInfo())
                }
                , isLoading = false)
            }, { error ->
                Timber.tag("Activity History Screen").e(error)
                val message = errorHandler.getErrorMessage(error)
                // Replaces the whole state instead of copying it, so any history loaded earlier is
                // cleared when a reload fails.
                currentState = PerformanceHistoryContract.ViewState(errorMessage = message, isLoading = false)
            })
            .bindToLifecycle()
    }

    override fun onViewEvent(event: PerformanceHistoryContract.ViewEvent) {
        when (event) {
            is PerformanceHistoryContract.ViewEvent.Refresh -> loadData()
        }
    }
}
