/*
 * Shows the purchase terms page in a WebView, loading the URL passed as a navigation argument.
 * setupView sets the binding's handler, gives the WebView a PurchaseTermsWebViewClient built with
 * the binding, turns on JavaScript and DOM storage, and then loads the URL. onAction, the toolbar
 * action, resets the loading and error flags and loads the same URL again.
 */
package com.cyvator.purchase

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.therowhouse.R
import com.cyvator.core.ActionToolbarHandler
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.purchase.PurchaseTermsContract
import com.cyvator.databinding.FragmentPurchaseTermsBinding
import com.cyvator.delegates.BindFragment

class PurchaseTermsFragment(
    viewModelFactory: ViewModelFactory<PurchaseTermsContract.ViewModel>
) : AbstractFragment<PurchaseTermsContract.ViewState, PurchaseTermsContract.ViewEvent>(), ActionToolbarHandler {

    override val fragmentViewModel by viewModels<PurchaseTermsContract.ViewModel> { viewModelFactory }
    override val binding by BindFragment<FragmentPurchaseTermsBinding>(R.layout.fragment_purchase_terms)
    private val args: PurchaseTermsFragmentArgs by navArgs()

    override fun setupView() {
        with(binding) {
            // Makes this fragment, as an ActionToolbarHandler, the binding's handler.
            handler = this@PurchaseTermsFragment
            webView.webViewClient = PurchaseTermsWebViewClient(binding)
            webView.settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
            webView.loadUrl(args.url)
        }
    }

    override fun onAction() {
        with(binding) {
            // Shows loading and hides the error before the reload starts.
            isLoading = true
            isError = false
            webView.loadUrl(args.url)
        }
    }
}
