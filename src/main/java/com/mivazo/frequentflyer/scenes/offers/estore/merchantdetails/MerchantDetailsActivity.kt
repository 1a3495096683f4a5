/*
 * Launches and hosts the merchant details screen. start() puts a merchant id and an optional deep
 * link payload into the intent, and createFragment() reads both back to build the
 * MerchantDetailsFragment, so the two must use the same extra keys.
 */
package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails

import android.app.Activity
import android.content.Intent
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity.Companion.EXTRA_DEEP_LINK_PAYLOAD
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import dagger.hilt.android.AndroidEntryPoint

/** Shows one e-store merchant: its rate, offer, how it works, favourite switch and shop button. */
@AndroidEntryPoint
class MerchantDetailsActivity : Hilt_MerchantDetailsActivity() {

    /**
     * orEmpty() turns a missing id extra into a non-null String, which newInstance requires.
     */
    override fun createFragment(): BaseFragment2 =
        MerchantDetailsFragment.newInstance(
            intent.getStringExtra(EXTRA_MERCHANT_ID).orEmpty(),
            intent.getParcelableExtra(EXTRA_DEEP_LINK_PAYLOAD),
        )

    companion object LAUNCHER {
        private const val EXTRA_MERCHANT_ID = "merchantId"

        fun start(activity: Activity, merchantId: String, deepLinkPayload: DeepLinkPayload?) {
            activity.startActivity(
                Intent(activity, MerchantDetailsActivity::class.java)
                    .putExtra(EXTRA_MERCHANT_ID, merchantId)
                    .putExtra(EXTRA_DEEP_LINK_PAYLOAD, deepLinkPayload),
            )
        }
    }
}
