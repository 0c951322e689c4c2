/*
 * Passes only bus events that are ResultEvent.BankingSetAsDefault, so the following cast succeeds.
 */
package com.cyvator.logic.billing.detail

import com.cyvator.logic.ResultEvent
import io.reactivex.functions.Predicate

class BankingSetAsDefaultFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t is ResultEvent.BankingSetAsDefault
    }
}
