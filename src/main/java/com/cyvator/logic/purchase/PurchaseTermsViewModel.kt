/*
 * Purchase-terms view model that only passes its schedulers provider to the contract base.
 */
package com.cyvator.logic.purchase

import com.cyvator.core.purchase.PurchaseTermsContract
import com.cyvator.core.util.SchedulersProvider

class PurchaseTermsViewModel(
    schedulersProvider: SchedulersProvider
) : PurchaseTermsContract.ViewModel(schedulersProvider)
