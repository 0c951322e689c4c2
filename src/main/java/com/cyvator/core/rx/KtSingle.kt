/*
 * Wraps Single.zip so Kotlin callers get a Pair or Triple without writing the zipper function.
 */
package com.cyvator.core.rx

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/** Zips Singles into a Pair or Triple, subscribing each source on [Scheduler]. */
object KtSingle {
    /**
     * The first error fails the zip and disposes the other source; the Pair keeps argument order.
     */
    fun <A, B> zip(first: Single<A>, second: Single<B>, scheduler: Scheduler): Single<Pair<A, B>> =
        Single.zip(
            first.subscribeOn(scheduler),
            second.subscribeOn(scheduler),
            BiFunction<A, B, Pair<A, B>> { a, b -> Pair(a, b) }
        )

    /**
     * As above with three sources, combined in argument order.
     */
    fun <A, B, C> zip(first: Single<A>, second: Single<B>, third: Single<C>, scheduler: Scheduler): Single<Triple<A, B, C>> =
        Single.zip(
            first.subscribeOn(scheduler),
            second.subscribeOn(scheduler),
            third.subscribeOn(scheduler),
            Function3<A, B, C, Triple<A, B, C>> { a, b, c -> Triple(a, b, c) }
        )
}
