/*
 * Casts a bus event to ResultEvent.BillingDetailsUpdate; other types throw ClassCastException, so
 * BillingDetailsUpdateFilter must run first.
 */
package com.cyvator.logic.billing.detail

import com.cyvator.logic.ResultEvent
import io.reactivex.functions.Function

class BillingDetailsUpdateMapper : Function<Any, ResultEvent.BillingDetailsUpdate> {
    override fun apply(t: Any): ResultEvent.BillingDetailsUpdate {
        return t as ResultEvent.BillingDetailsUpdate
    }
}
