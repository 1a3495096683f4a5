/*
 * Hosts the brand-detail fragment. The start method puts the brand code, an optional deep-link
 * payload and optional metadata into intent extras and starts this activity. createFragment reads
 * the code and metadata back and builds BrandDetailFragment with them and the deepLinkPayload
 * property.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import android.app.Activity
import android.content.Intent
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BrandDetailActivity : Hilt_BrandDetailActivity() {

	override fun createFragment(): BaseFragment2 {

		// A missing brandCode becomes an empty string, not null.
		val brandCode = intent.extras?.getString("brandCode") ?: ""
		val data = intent.extras?.getParcelable<LocalMetaData>("ADDITIONAL_META_DATA")
		return BrandDetailFragment.newInstance(brandCode, deepLinkPayload, data)
	}

	companion object {


		fun start(previousActivity: Activity, brandCode: String, payload: DeepLinkPayload?, data: LocalMetaData? = null) {

			val intent = Intent(previousActivity, BrandDetailActivity::class.java)
			intent.putExtra("brandCode", brandCode)
			intent.putExtra("DeepLinkPayload", payload)
			intent.putExtra("ADDITIONAL_META_DATA", data)
			// Plain startActivity, so no result comes back to the caller.
			previousActivity.startActivity(intent)
		}
	}
}
