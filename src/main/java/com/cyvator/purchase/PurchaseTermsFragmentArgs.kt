/*
 * Carries the terms page URL in a Bundle: toBundle stores it under "url", and fromBundle reads it
 * back, throwing IllegalArgumentException when it is missing.
 */
package com.cyvator.purchase

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args of purchaseTermsFragment: the page to show. */
data class PurchaseTermsFragmentArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseTermsFragmentArgs =
            PurchaseTermsFragmentArgs(requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing" })
    }
}
