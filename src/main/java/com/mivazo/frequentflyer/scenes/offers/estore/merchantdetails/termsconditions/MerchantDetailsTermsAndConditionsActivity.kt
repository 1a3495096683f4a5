/*
 * Opens the merchant's terms and conditions: launch() puts the merchant's name, category and terms
 * into the intent, and the hosted TermsFragment receives those extras unchanged as its arguments.
 */
package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.termsconditions

import android.app.Activity
import android.content.Intent
import com.mivazo.frequentflyer.common.model.Merchant
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.raltevo.android.vhbuildertools.partnerterms.TermsFragment
import dagger.hilt.android.AndroidEntryPoint

/** Hosts the merchant's terms and conditions; the extras become the fragment's arguments. */
@AndroidEntryPoint
class MerchantDetailsTermsAndConditionsActivity : Hilt_MerchantDetailsTermsAndConditionsActivity() {

    /**
     * The whole extras bundle becomes the arguments, so TermsFragment must read the same three
     * keys that launch() writes.
     */
    override fun createFragment(): BaseFragment2 = TermsFragment().apply { arguments = intent.extras }

    companion object {
        fun launch(activity: Activity, merchant: Merchant) {
            activity.startActivity(
                Intent(activity, MerchantDetailsTermsAndConditionsActivity::class.java)
                    .putExtra("merchantName", merchant.name)
                    .putExtra("merchantCategory", merchant.category)
                    .putExtra("termsAndConditionsDetails", merchant.terms)
            )
        }
    }
}
