package com.cyvator.purchase

import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyvator.databinding.FragmentPurchaseTermsBinding

/** Clears the loading flag when the page is done and raises the error flag when it fails. */
class PurchaseTermsWebViewClient(private val binding: FragmentPurchaseTermsBinding) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        binding.isLoading = false
    }

    /** The framework sends main-frame errors of every API level here. */
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        binding.isLoading = false
        binding.isError = true
    }
}
