/*
 * Hosts the offer details screen: the launcher functions pack a promo code, an optional deep-link
 * payload and, for the result variant, a resume code into the intent. createFragment reads the
 * promo code and resume code extras back to build the fragment.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

class OfferDetailsActivity: Hilt_OfferDetailsActivity() {

    override fun createFragment(): BaseFragment2 {
        // A null intent or a missing extra gives an empty promo code.
        val promoCode = intent?.getStringExtra("promoCode") ?: ""
        // start() never sets this extra, so screens opened that way get the default 0.
        val resumeCode = intent.getIntExtra("resumeCode", 0)

        return OfferDetailsFragment.newInstance(promoCode, deepLinkPayload, resumeCode)
    }

    companion object Launcher {
        fun start(previousActivity: Activity, promoCode: String, payload: DeepLinkPayload?) {
            val startIntent = Intent(previousActivity, OfferDetailsActivity::class.java).apply {
                putExtra("promoCode", promoCode)
                putExtra("DeepLinkPayload", payload)
            }
            previousActivity.startActivity(startIntent)
        }

        fun startForResult(fragment: Fragment, promoCode: String, payload: DeepLinkPayload?, resumeCode: Int) {
            val startIntent = Intent(fragment.context, OfferDetailsActivity::class.java).apply {
                putExtra("promoCode", promoCode)
                putExtra("DeepLinkPayload", payload)
                putExtra("resumeCode", resumeCode)
            }
            // The resume code also serves as the request code for the result.
            fragment.startActivityForResult(startIntent, resumeCode)
        }
    }
}
