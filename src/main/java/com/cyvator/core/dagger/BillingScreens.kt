/*
 * Builds, for each billing and purchase screen, a lambda that creates the fragment with a
 * ViewModelFactory, keyed by the fragment's class name. It also maps navigation keys to those
 * screens' nav graph destinations. The ViewModel lambdas read the component's services only when
 * the factory's create runs, not when this map is built. Each call of a fragment lambda gives a
 * new fragment.
 */
package com.cyvator.core.dagger

import androidx.fragment.app.Fragment
import com.cyvator.billing.detail.BillingDetailFragment
import com.cyvator.billing.update.UpdateBankingDetailsFragment
import com.cyvator.billing.update.UpdateBillingDetailsFragment
import com.cyvator.logic.billing.detail.BillingDetailViewModel
import com.cyvator.logic.billing.update.UpdateBankingDetailsViewModel
import com.cyvator.logic.billing.update.UpdateBillingDetailsViewModel
import com.cyvator.logic.purchase.MembershipDetailsViewModel
import com.cyvator.logic.purchase.PackagesViewModel
import com.cyvator.logic.purchase.PurchaseTermsViewModel
import com.cyvator.logic.purchase.PurchaseViewModel
import com.cyvator.purchase.MembershipDetailsFragment
import com.cyvator.purchase.PackagesFragment
import com.cyvator.purchase.PurchaseFragment
import com.cyvator.purchase.PurchaseTermsFragment
import com.therowhouse.R

/** The billing and purchase screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.billingScreens(): Map<String, () -> Fragment> {
    // Keys are the fully qualified class names, so a lookup by a fragment's class name finds its
    // builder; nothing is built until a lambda is called.
    return mapOf(
        PackagesFragment::class.java.name to {
            PackagesFragment(ViewModelFactory {
                PackagesViewModel(schedulersProvider, packagesService, communicationBusProvider, errorHandler,
                    authService, brandService, eventTracker)
            })
        },
        PurchaseFragment::class.java.name to {
            PurchaseFragment(ViewModelFactory {
                PurchaseViewModel(schedulersProvider, packagesService, authService, communicationBusProvider, errorHandler, eventTracker)
            })
        },
        MembershipDetailsFragment::class.java.name to {
            // MembershipDetailsViewModel gets no communication bus or event tracker, unlike the
            // purchase screens above.
            MembershipDetailsFragment(ViewModelFactory { MembershipDetailsViewModel(schedulersProvider, authService, errorHandler) })
        },
        PurchaseTermsFragment::class.java.name to {
            PurchaseTermsFragment(ViewModelFactory { PurchaseTermsViewModel(schedulersProvider) })
        },
        BillingDetailFragment::class.java.name to {
            BillingDetailFragment(ViewModelFactory {
                BillingDetailViewModel(schedulersProvider, authService, communicationBusProvider, eventTracker)
            })
        },
        UpdateBillingDetailsFragment::class.java.name to {
            UpdateBillingDetailsFragment(ViewModelFactory {
                UpdateBillingDetailsViewModel(schedulersProvider, authService, eventTracker, errorHandler, communicationBusProvider)
            })
        },
        UpdateBankingDetailsFragment::class.java.name to {
            UpdateBankingDetailsFragment(ViewModelFactory {
                UpdateBankingDetailsViewModel(schedulersProvider, authService, eventTracker, errorHandler, communicationBusProvider)
            })
        }
    )
}

/**
 * Keys must be lowercase, because AbstractFragment lowercases a key before looking it up; a
 * "Packages" key finds R.id.packagesFragment through "packages". BillingDetailFragment and
 * PurchaseTermsFragment have no key in this map.
 */
internal val billingDestinations = mapOf(
    "packages" to R.id.packagesFragment,
    "purchase" to R.id.purchaseFragment,
    "membership" to R.id.membershipDetailsFragment,
    "add_credit_payment_method" to R.id.updateBillingDetailsFragment,
    "add_bank_payment_method" to R.id.updateBankingDetailsFragment
)
