/*
 * Object-held forms of the scheduler extensions, plus loading-aware wrapping for Single and
 * Completable. Every stream is subscribed on the provider's io scheduler and observed on its
 * scheduler(). composeSingle and composeCompletable take the provider from the LoadingHandler.
 * They call setLoading(true) on subscribe and setLoading(false) in doFinally. RxJava runs
 * doFinally after success, error or disposal, so the flag is cleared however the call ends.
 */
package com.cyvator.core.rx

import com.cyvator.core.util.SchedulersProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

object RxUtils {
    fun <T> applySchedulers(upstream: Observable<T>, schedulersProvider: SchedulersProvider): Observable<T> =
        upstream.applySchedulers(schedulersProvider)

    fun <T> applySchedulers(upstream: Single<T>, schedulersProvider: SchedulersProvider): Single<T> =
        upstream.applySchedulers(schedulersProvider)

    fun applySchedulers(upstream: Completable, schedulersProvider: SchedulersProvider): Completable =
        upstream.applySchedulers(schedulersProvider)

    /** Applies the handler's schedulers and reports loading from subscription to termination. */
    fun <T> composeSingle(upstream: Single<T>, loadingHandler: LoadingHandler): Single<T> =
        upstream.applySchedulers(loadingHandler.schedulersProvider)
            .doOnSubscribe { loadingHandler.setLoading(true) }
            .doFinally { loadingHandler.setLoading(false) }

    /**
     * Same wrapping as composeSingle, for work that only completes or fails.
     */
    fun composeCompletable(upstream: Completable, loadingHandler: LoadingHandler): Completable =
        upstream.applySchedulers(loadingHandler.schedulersProvider)
            .doOnSubscribe { loadingHandler.setLoading(true) }
            .doFinally { loadingHandler.setLoading(false) }

    /** Long-lived streams are not loading indicators: only the schedulers are applied. */
    fun <T> composeObservable(upstream: Observable<T>, loadingHandler: LoadingHandler): Observable<T> =
        upstream.applySchedulers(loadingHandler.schedulersProvider)
}
