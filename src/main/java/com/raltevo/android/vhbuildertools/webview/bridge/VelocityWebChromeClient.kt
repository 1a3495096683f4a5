/*
 * Handles a WebView's chrome events: a page asking for a new window has its link opened through an
 * ACTION_VIEW intent, and loading progress past a threshold is reported to the view model as
 * content ready.
 */
package com.raltevo.android.vhbuildertools.webview.bridge

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.mivazo.frequentflyer.scenes.velocitywebview.ViewEvent

class VelocityWebChromeClient(private val viewModel: WebSsoViewModel) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        message: Message?
    ): Boolean {
        // Hand links that request a new window over to an external viewer
        view?.run {
            // The hit test's extra is used as the link URL; when it is null, nothing is launched.
            hitTestResult.extra?.let { url ->
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No external viewer can handle this link
                }
            }
        }
        // Still returns the default result, so the WebView itself creates no new window.
        return super.onCreateWindow(view, isDialog, isUserGesture, message)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // The comparison is strict: 75 does not fire but 76 does, and later updates such as 100
        // fire again.
        if (newProgress > PROGRESS_THRESHOLD) {
            viewModel.registerListener(ViewEvent.ContentReady)
        }
    }

    companion object {
        private const val PROGRESS_THRESHOLD = 75
    }
}
