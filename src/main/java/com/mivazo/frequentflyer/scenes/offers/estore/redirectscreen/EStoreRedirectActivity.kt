package com.mivazo.frequentflyer.scenes.offers.estore.redirectscreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.common.model.Merchant
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectEntryPoint
import com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows which merchant the member is being taken to while its presenter records the click, then
 * opens the click's tracking link and closes.
 */
@AndroidEntryPoint
class EStoreRedirectActivity : Hilt_EStoreRedirectActivity(), EStoreRedirectNavigator {

    @Inject
    lateinit var presenter: EStoreRedirectEntryPoint

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_estore_redirect)
    }

    // The presenter takes the merchant from the extras in its onCreate, then shows it, tracks the
    // redirect and records the click.
    override fun providePresenter(): ActivityLifecycleListener = presenter

    override fun goBack() {
        finish()
    }

    /** The presenter passes the merchant's rate and name. */
    override fun openUrl(title: String, url: String) {
        findViewById<TextView>(R.id.estoreRedirectRateText).text = title
    }

    /** The presenter passes the click's tracking link and the merchant's name: the link opens. */
    override fun showDialog(headerText: String, bodyText: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(headerText)))
        finish()
    }

    override fun showMessage(text: String) {
        findViewById<TextView>(R.id.estoreRedirectMessageText).text = text
    }

    companion object {
        fun launch(activity: Activity, merchant: Merchant) {
            activity.startActivity(Intent(activity, EStoreRedirectActivity::class.java).putExtra("merchant", merchant))
        }
    }
}
