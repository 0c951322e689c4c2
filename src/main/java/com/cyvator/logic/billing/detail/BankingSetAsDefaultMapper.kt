/*
 * Casts a bus event to ResultEvent.BankingSetAsDefault; any other type throws ClassCastException,
 * so BankingSetAsDefaultFilter must run first.
 */
package com.cyvator.logic.billing.detail

import com.cyvator.logic.ResultEvent
import io.reactivex.functions.Function

class BankingSetAsDefaultMapper : Function<Any, ResultEvent.BankingSetAsDefault> {
    override fun apply(t: Any): ResultEvent.BankingSetAsDefault {
        return t as ResultEvent.BankingSetAsDefault
    }
}
