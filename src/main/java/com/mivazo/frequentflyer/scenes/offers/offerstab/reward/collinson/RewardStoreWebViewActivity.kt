/*
 * Shows the reward store in a web view and links its loading to the view model. onCreate starts
 * collecting view commands before it sends SessionStarted, so the HideLayout that follows reaches
 * this screen and shows the status layout. When the page at a fixed shop address finishes loading,
 * ShopReached is sent once, and the ShowLayout it produces hides that layout again. Page progress
 * also drives the loading bar.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson

import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.hideProgressBar
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RewardStoreWebViewActivity : Hilt_RewardStoreWebViewActivity() {

    private val viewModel: RewardStoreViewModel by viewModels()

    /**
     * Stops ShopReached from being sent again if progress reports 100 more than once; it starts as
     * false each time the activity is created.
     */
    private var shopLoaded = false

    companion object Launcher {

        fun launch(
            fragment: Fragment,
            url: String,
            title: String,
            navigationEnabled: Boolean,
            isSsoCheckRequired: Boolean,
            noAnimation: Boolean
        ) {
            val intent = Intent(fragment.requireActivity(), RewardStoreWebViewActivity::class.java)
                .apply {
                    putExtra("velocityWebViewUrl", url)
                    putExtra("velocityWebViewTitle", title)
                    putExtra("velocityWebViewNavigationEnabled", navigationEnabled)
                    putExtra("SsoCheckRequired", isSsoCheckRequired)
                }
            // When set, the intent carries FLAG_ACTIVITY_NO_ANIMATION, so the new activity opens
            // without a transition.
            if (noAnimation) {
                // Skip the screen transition animation
                fragment.requireActivity().overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            with(fragment) {
                startActivity(intent)
            }
        }
    }

    /**
     * Makes the status layout visible; this runs for HideLayout, which is sent when the session
     * starts.
     */
    private fun hideLayout() {
        binding?.statusLayout?.root?.show()
    }

    /**
     * Makes the status layout invisible but keeps its space; this runs for ShowLayout, which is
     * sent once the shop is reached.
     */
    private fun showLayout() {
        binding?.statusLayout?.root?.hideInvisible()
    }

    private fun collectEvents() {
        lifecycleScope.launch {
            // Commands are collected only while the activity is at least STARTED; commands sent
            // while it is stopped wait in the view model's channel.
            viewModel.getEvents().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    ViewCommand.ShowLayout -> showLayout()
                    ViewCommand.HideLayout -> hideLayout()
                }
            }
        }
    }

    /**
     * Hides progress, then fills the status layout with its title, subtitle and detail strings.
     */
    private fun setupTexts() {
        hideProgress()
        binding?.statusLayout?.apply {
            titleText.text = getString(StringIds.statusTitle)
            subtitleText.text = getString(StringIds.statusSubtitle)
            detailText.text = getString(StringIds.statusDetail)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectEvents()
        setupTexts()
        viewModel.sendEvent(RewardStoreEvent.SessionStarted)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // This needs the exact shop address, full progress and no earlier report;
                // finishing on any other URL never sends ShopReached.
                if (view?.url == "https://shop.rewardstore.example/" && newProgress == 100 && !shopLoaded) {
                    shopLoaded = true
                    viewModel.sendEvent(RewardStoreEvent.ShopReached)
                }

                binding?.apply {
                    // Example: a progress of 45 shows the bar at 45, and progress of 0 or 100
                    // hides it.
                    if (newProgress < 100 && newProgress > 0) {
                        loadingBar.showProgressBar(shouldShowBlur = false)
                        loadingBar.setProgress(newProgress, true)
                    } else {
                        loadingBar.hideProgressBar()
                    }
                }
            }
        }
    }

    override fun showProgress() {
    }
}
