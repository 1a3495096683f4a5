package com.mivazo.frequentflyer.scenes.exploretrip

import android.app.Activity
import android.content.Intent
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData
import dagger.hilt.android.AndroidEntryPoint

/**
 * The trip detail screen: hosts ExploreTripFragment with the destination, globe data, filters
 * and metadata it was started with.
 */
@AndroidEntryPoint
class ExploreTripActivity : Hilt_ExploreTripActivity() {

    override fun createFragment(): BaseFragment2 = ExploreTripFragment.newInstance(
        intent.getParcelableExtra(EXTRA_DESTINATION),
        intent.getParcelableExtra(EXTRA_GLOBE),
        intent.getParcelableExtra(EXTRA_FILTERS),
        intent.getParcelableExtra(EXTRA_META_DATA)
    )

    companion object {
        /** The request code the globe screen checks for the result of this screen. */
        const val REQUEST_CODE = 1012

        private const val EXTRA_DESTINATION = "destination"
        private const val EXTRA_GLOBE = "globe"
        private const val EXTRA_FILTERS = "filters"
        private const val EXTRA_META_DATA = "ADDITIONAL_META_DATA"

        /** Starts the screen for a result, which the pin confirmation dialog sets. */
        fun launch(
            activity: Activity,
            destination: Destination?,
            globeData: GlobeData?,
            filters: FlightProperties?,
            additionalMetaData: LocalMetaData?
        ) {
            val intent = Intent(activity, ExploreTripActivity::class.java)
                .putExtra(EXTRA_DESTINATION, destination)
                .putExtra(EXTRA_GLOBE, globeData)
                .putExtra(EXTRA_FILTERS, filters)
                .putExtra(EXTRA_META_DATA, additionalMetaData)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
