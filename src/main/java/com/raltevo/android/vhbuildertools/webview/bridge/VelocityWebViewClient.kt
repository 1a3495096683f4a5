/*
 * Routes a WebView's navigation, page-commit and HTTP auth callbacks to the WebSsoViewModel, which
 * decides which URLs to intercept and supplies credentials for each host.
 */
package com.raltevo.android.vhbuildertools.webview.bridge

import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivazo.frequentflyer.scenes.velocitywebview.ViewEvent

class VelocityWebViewClient(private val viewModel: WebSsoViewModel) : WebViewClient() {

    /**
     * In the overload that takes a request, a true from the view model stops the WebView from
     * loading the URL; otherwise the default decision stands.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.apply {
            if (request != null) {
                val url = request.url.toString()
                if (viewModel.shouldOverrideUrlLoading(this, url)) {
                    return true
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * The older String overload runs the same view-model check, so both callback paths behave
     * alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.apply {
            if (url != null) {
                if (viewModel.shouldOverrideUrlLoading(view, url)) {
                    return true
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        // The event is posted before the default handling, with the URL passed on as given, even
        // if null.
        view?.run { viewModel.registerListener(ViewEvent.PageLoaded(view, url)) }
        super.onPageCommitVisible(view, url)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // Answer the challenge with known credentials for the host, else use the default handling
        val credentials = viewModel.getSplitDomains(host)
        // The pair's first value is passed as the user name and the second as the password; if the
        // handler is null, the challenge goes unanswered.
        if (credentials != null) {
            handler?.proceed(credentials.first, credentials.second)
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

}
