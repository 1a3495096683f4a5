/*
 * Shows a store page in a WebView and reports which store was opened once the page finishes
 * loading. The companion launch packs the url, the title and three flags into an Intent and starts
 * this activity. In onCreate, a WebChromeClient maps the title extra to a StoreEvent on the first
 * report of 100 percent progress and passes it to CommonStoreViewModel. On every report it also
 * updates loadingBar.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common

import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.hideProgressBar
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * A common class for WebView and the argument taken care of by the companion object.
 */
@AndroidEntryPoint
class CommonStoreWebViewActivity : Hilt_CommonStoreWebViewActivity() {

    /**
     * Dependency to be injected through Hilt.
     */
    private val viewModel: CommonStoreViewModel by viewModels()

    /**
     * Overridden with an empty body; page progress is drawn on loadingBar in onProgressChanged
     * instead.
     */
    override fun showProgress() {
        // Not required to update this.
    }

    /**
     * Set on the first report of 100 percent, so the store event fires at most once per instance
     * even if a later page reaches 100. It is not kept in the saved state, so a recreated activity
     * starts at false again.
     */
    private var pageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fires the store event once the page has fully loaded and shows the load progress.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100 && !pageLoaded) {
                    pageLoaded = true
                    // Fires an event only when the title exactly equals one of the three store
                    // title strings. For example, a title equal to primary_store_title sends
                    // PrimaryEvent, while a missing or different title fires nothing.
                    intent?.getStringExtra("velocityWebViewTitle")?.let { title ->
                        when (title) {
                            resources.getString(StringIds.secondary_store_title) -> {
                                viewModel.handleEvent(StoreEvent.SecondaryEvent)
                            }
                            resources.getString(StringIds.primary_store_title) -> {
                                viewModel.handleEvent(StoreEvent.PrimaryEvent)
                            }
                            resources.getString(StringIds.tertiary_store_title) -> {
                                viewModel.handleEvent(StoreEvent.TertiaryEvent)
                            }
                            else -> {
                                // No event to fire.
                            }
                        }
                    }
                }
                // Skipped when binding is null. A value of 45 shows the bar and animates it to 45,
                // while 0 or 100 hides it.
                binding?.run {
                    if (newProgress in 1..99) {
                        this.loadingBar.showProgressBar(false)
                        loadingBar.setProgress(newProgress, true)
                    } else {
                        loadingBar.hideProgressBar()
                    }
                }
            }
        }
    }

    companion object {
        /**
         *  Generic function to open url in WebView.
         */
        fun launch(
            fragment: Fragment,
            url: String,
            title: String,
            navigationFlag: Boolean,
            ssoCheckRequired: Boolean,
            noAnimation: Boolean
        ) {
            // These extra keys must match the ones the activity reads; in this file only the title
            // key is read back.
            val intent = Intent(fragment.requireActivity(), CommonStoreWebViewActivity::class.java).apply {
                putExtra("velocityWebViewUrl", url)
                putExtra("velocityWebViewTitle", title)
                putExtra("velocityWebViewNavigationEnabled", navigationFlag)
                putExtra("SsoCheckRequired", ssoCheckRequired)
                // With noAnimation set, the calling activity's pending transition is set to none
                // and the intent also carries FLAG_ACTIVITY_NO_ANIMATION.
                if (noAnimation) {
                    fragment.requireActivity().overridePendingTransition(0, 0)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
            }
            fragment.startActivity(intent)
        }
    }
}
