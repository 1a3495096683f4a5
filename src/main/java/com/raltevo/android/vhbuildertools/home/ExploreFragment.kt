package com.raltevo.android.vhbuildertools.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.squareup.picasso.Picasso
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The explore tab (the main screen's second tab): its layout hosts the pinned trips.
 */
@AndroidEntryPoint
class ExploreFragment : TripsFragmentBase() {

    @Inject
    lateinit var errorsProvider: ErrorHandler

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var tracker: AppPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.explore, container, false)

    companion object {
        fun newInstance(): ExploreFragment = ExploreFragment()
    }
}
