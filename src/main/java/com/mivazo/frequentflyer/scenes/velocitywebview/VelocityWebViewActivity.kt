/*
 * Hosts a WebView driven by WebViewViewModel. onCreate inflates WebContentBinding, sets the
 * toolbar title and up button from the launch extras, enables JavaScript and DOM storage, and
 * installs a VelocityWebViewClient that reports to the same view model. The activity collects the
 * view model's WebViewEvent results and turns them into page loads, progress changes or finish. It
 * then sends one LoadRequest carrying the SSO flag and the url. Subclasses may override
 * showProgress and can read the protected binding.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.viewbinding.WebContentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The in-app web view: loads the url it is started with (through the SSO pre-auth request when
 * asked), lets the view model intercept app-scheme urls and answer basic-auth challenges per host.
 * The store and membership screens extend it.
 */
@AndroidEntryPoint
open class VelocityWebViewActivity : Hilt_VelocityWebViewActivity() {

    /** Set by the component through injection/webview/WebViewInjections. */
    lateinit var sharedPreferencesStore: AppPreferences

    private val webViewModel: WebViewViewModel by viewModels()

    protected var binding: WebContentBinding? = null

    /**
     * Throws if read before onCreate sets binding. The progress helpers use binding?. instead, so
     * they do nothing in that case.
     */
    val webView: WebView
        get() = binding!!.webView

    override fun providePresenter(): ActivityLifecycleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = WebContentBinding.inflate(layoutInflater)
        binding = content
        setContentView(content.root)
        setSupportActionBar(content.toolbar)
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(intent.getBooleanExtra(EXTRA_NAVIGATION_ENABLED, true))
        content.webView.settings.javaScriptEnabled = true
        content.webView.settings.domStorageEnabled = true
        content.webView.webViewClient = VelocityWebViewClient(webViewModel)
        // Collection runs only while the activity is at least STARTED and restarts when it returns
        // there, so no web view call is made from here while it is stopped.
        lifecycleScope.launch {
            webViewModel.getResult().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { onWebViewEvent(it) }
        }
        // Sent after the collector is launched. An absent url extra becomes the empty string, and
        // the SSO flag defaults to false.
        webViewModel.registerListener(
            ViewEvent.LoadRequest(intent.getBooleanExtra(EXTRA_SSO_CHECK_REQUIRED, false), intent.getStringExtra(EXTRA_URL).orEmpty())
        )
    }

    /**
     * Header keys and values are turned to strings with toString before loadUrl. Event kinds not
     * listed in the branches are ignored.
     */
    private fun onWebViewEvent(event: WebViewEvent) {
        when (event) {
            WebViewEvent.Idle -> showProgress()
            is WebViewEvent.LoadUrl -> webView.loadUrl(event.url)
            is WebViewEvent.LoadUrlWithHeaders ->
                webView.loadUrl(event.url, event.additionalHttpHeaders.entries.associate { it.key.toString() to it.value.toString() })
            WebViewEvent.Close -> hideProgress()
            // An app-scheme url was caught: the app takes over and the web view closes.
            WebViewEvent.Reload -> finish()
            else -> Unit
        }
    }

    open fun showProgress() {
        binding?.progressBar?.show()
    }

    fun hideProgress() {
        binding?.progressBar?.hide()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the web view's history first and leaves the screen only when there is
        // no earlier page.
        if (binding?.webView?.canGoBack() == true) webView.goBack() else super.onBackPressed()
    }

    companion object Launcher {
        const val EXTRA_URL = "velocityWebViewUrl"
        const val EXTRA_TITLE = "velocityWebViewTitle"
        const val EXTRA_NAVIGATION_ENABLED = "velocityWebViewNavigationEnabled"
        const val EXTRA_SSO_CHECK_REQUIRED = "SsoCheckRequired"

        /**
         * By default the back button is shown and SSO is off. This always starts the base class,
         * not a subclass, with the four extras that onCreate reads.
         */
        fun launch(context: Context, url: String, title: String, showBackButton: Boolean = true, ssoOn: Boolean = false) {
            context.startActivity(
                Intent(context, VelocityWebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_NAVIGATION_ENABLED, showBackButton)
                    .putExtra(EXTRA_SSO_CHECK_REQUIRED, ssoOn)
            )
        }
    }
}
