package com.cyvator.core.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the ViewModels run on: view events and results on [scheduler] (the main thread),
 * work on [io] and [computation].
 */
open class SchedulersProvider {
    open fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
    open fun io(): Scheduler = Schedulers.io()
    open fun computation(): Scheduler = Schedulers.computation()
}
