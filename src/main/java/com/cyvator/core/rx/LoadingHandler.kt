package com.cyvator.core.rx

import com.cyvator.core.util.SchedulersProvider

/**
 * What [RxUtils.composeSingle] and friends need from a view model: the schedulers to run on and
 * a callback told when a request starts (true) and ends (false).
 */
class LoadingHandler(
    val schedulersProvider: SchedulersProvider,
    private val onLoadingChanged: (Boolean) -> Unit = {}
) {
    fun setLoading(isLoading: Boolean) = onLoadingChanged(isLoading)
}
