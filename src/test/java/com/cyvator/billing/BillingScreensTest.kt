/*
 * Robolectric tests of the billing screens: adding a bank account as the default payment method,
 * and adding a card from a purchase. Each test signs in with onboarding completed and then drives
 * a Screens helper. The helper opens a destination, exposes the current fragment and its view
 * binding, and clicks and idles. Results are checked on screen, in the alert or toast shown, and
 * in the payment sources read back from authService.
 */
package com.cyvator.billing

import com.cyvator.billing.detail.BillingDetailFragment
import com.cyvator.billing.update.UpdateBankingDetailsFragment
import com.cyvator.billing.update.UpdateBillingDetailsFragment
import com.cyvator.purchase.PurchaseFragment
import com.cyvator.purchase.Screens
import com.cyvator.testing.TestBackend
import com.therowhouse.R
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {

    private val backend = TestBackend()

    @Before
    fun setUp() {
        backend.component.userService.setOnboardingCompleted(true)
        backend.signIn()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun billingDetailsShowTheCardAndTheBankAccountMadeDefault() {
        // Before a bank account exists, the card shows and the bank text is empty.
        val screens = Screens(R.id.billingDetailFragment)
        val billing = (screens.current as BillingDetailFragment).binding
        assertEquals("Card ending in 4242, expires 12/30", billing.card.text.toString())
        assertEquals("", billing.bank.text.toString())

        screens.host.navController.navigate(R.id.updateBankingDetailsFragment)
        screens.idle()
        with((screens.current as UpdateBankingDetailsFragment).binding) {
            holderName.setText("Alex Morgan")
            accountNumber.setText("000123456789")
            routingNumber.setText("021000021")
            bankName.setText("Chase")
            // Checking makeDefault makes the saved account the default; the alert and the single
            // default source below confirm it.
            makeDefault.isChecked = true
            screens.click(saveButton)
        }

        assertEquals(R.id.billingDetailFragment, screens.destination)
        val shown = (screens.current as BillingDetailFragment).binding
        assertEquals("Bank account ending in 6789", shown.bank.text.toString())
        assertEquals("Your bank account is now your default payment method at Row House Flatiron.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Exactly one source is the default, and its type is ach.
        val sources = backend.component.authService.getPaymentSource().blockingFirst().paymentSources!!
        assertEquals("ach", sources.single { it.isDefault }.type)
    }

    @Test
    fun aRefusedCardShowsTheErrorAndAnAcceptedOneGoesBackToThePurchase() {
        // The purchase takes the package id as its payload, and its add-card button opens the card
        // form.
        val screens = Screens(R.id.purchaseFragment, bundleOf("payload" to "pkg-10"))
        screens.click((screens.current as PurchaseFragment).binding.addCard)
        val card = (screens.current as UpdateBillingDetailsFragment).binding
        card.holderName.setText("Alex Morgan")
        card.number.setText("4000 0566 5566 5557")
        card.expiry.setText("12/31")
        card.cvc.setText("123")
        screens.click(card.saveButton)
        // The server refuses this number: the error is toasted and the card form stays open.
        assertEquals("The card number is not valid", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.updateBillingDetailsFragment, screens.destination)

        // A number the server accepts returns to the purchase, which then shows the new card.
        card.number.setText("4000 0566 5566 5556")
        screens.click(card.saveButton)
        assertEquals(R.id.purchaseFragment, screens.destination)
        assertEquals("Card ending in 5556, expires 12/31",
            (screens.current as PurchaseFragment).binding.paymentMethod.text.toString())
    }
}
