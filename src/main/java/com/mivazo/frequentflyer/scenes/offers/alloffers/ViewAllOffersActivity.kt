/*
 * Hosts the all-offers fragment. The start method packs offer type, request code, preselected
 * category and deep-link payload into intent extras and launches this activity for a result from
 * the calling fragment. createFragment reads the type, request code and category back and passes
 * them, with the deepLinkPayload property, to AllOffersFragment.newInstance.
 */
package com.mivazo.frequentflyer.scenes.offers.alloffers

import android.content.Intent
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewAllOffersActivity : Hilt_ViewAllOffersActivity() {

    override fun createFragment(): BaseFragment2 {

        // The safe cast gives null when the extra is missing or is not an OfferCategory.
        val type = intent.extras?.getSerializable("offerType") as? OfferCategory
        // getInt already returns 0 for a missing key; the elvis covers only absent extras.
        val requestCode = intent.extras?.getInt("requestCode") ?: 0
        val preSelected: PartnerCategory? = intent?.extras?.getParcelable("preselected")
        return AllOffersFragment.newInstance(type, requestCode, preSelected, deepLinkPayload)
    }

    companion object {

        fun start(previousFragment: Fragment, type: OfferCategory, requestCode: Int, preSelected: PartnerCategory?, payload: DeepLinkPayload?) {

            val intent = Intent(previousFragment.requireActivity(), ViewAllOffersActivity::class.java)

            // These keys must match the ones read in createFragment.
            intent.putExtra("offerType", type)
            intent.putExtra("requestCode", requestCode)
            intent.putExtra("preselected", preSelected)
            intent.putExtra("DeepLinkPayload", payload)
            // Launching from the fragment sends the result to that fragment's onActivityResult
            // with the same requestCode.
            previousFragment.startActivityForResult(intent, requestCode)
        }

    }
}
