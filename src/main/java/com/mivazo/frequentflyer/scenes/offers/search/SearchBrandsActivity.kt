/*
 * Hosts a BrandSearchFragment in a Hilt-injected activity by returning it from the createFragment
 * override; the companion launch method starts this activity from any existing one.
 */
package com.mivazo.frequentflyer.scenes.offers.search

import android.app.Activity
import android.content.Intent
import com.raltevo.android.vhbuildertools.brandsearch.BrandSearchFragment
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchBrandsActivity : Hilt_SearchBrandsActivity() {

    override fun createFragment(): BaseFragment2 = BrandSearchFragment()

    companion object {
        fun launch(previousActivity: Activity) {
            previousActivity.startActivity(Intent(previousActivity, SearchBrandsActivity::class.java))
        }
    }

}
