package com.cyvator.core.rx

import com.cyvator.core.util.SchedulersProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** Work on [SchedulersProvider.io], results on [SchedulersProvider.scheduler]. */
fun <T> Observable<T>.applySchedulers(schedulersProvider: SchedulersProvider): Observable<T> =
    subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.scheduler())

fun <T> Single<T>.applySchedulers(schedulersProvider: SchedulersProvider): Single<T> =
    subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.scheduler())

fun Completable.applySchedulers(schedulersProvider: SchedulersProvider): Completable =
    subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.scheduler())

/** Keeps the items of type [T] and casts them to it. */
inline fun <reified T> Observable<*>.filterMap(): Observable<T> = ofType(T::class.java)
