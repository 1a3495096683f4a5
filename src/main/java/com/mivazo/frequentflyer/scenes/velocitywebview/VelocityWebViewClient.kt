/*
 * Passes a WebView's navigation, page-visible and HTTP auth callbacks to WebViewViewModel. Both
 * URL-loading overloads ask the view model whether it takes over a URL, and fall back to the
 * default handling when it does not. Pages that become visible are reported as PageLoaded events,
 * and HTTP auth requests are answered with credentials from the view model.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview

import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class VelocityWebViewClient(
    private val viewModel: WebViewViewModel,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {

        // A null view or request skips the view model, so the default handling decides.
        if (view != null && request != null && viewModel.shouldOverrideUrl(view, request.url.toString())) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (view != null && url != null && viewModel.shouldOverrideUrl(view, url)) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        view?.let {
            viewModel.registerListener(ViewEvent.PageLoaded(it, url))
        }
        super.onPageCommitVisible(view, url)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
    ) {
        // The pair is used as username and password. With null, the default handling cancels the
        // auth request. The view model reads the host from a url.
        val basicAuthData = viewModel.getUrlParts(host?.let { "https://$it" })
        // A missing handler means no answer is sent, even when credentials were found.
        if (basicAuthData != null)
            handler?.proceed(basicAuthData.first, basicAuthData.second)
        else
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }
}
