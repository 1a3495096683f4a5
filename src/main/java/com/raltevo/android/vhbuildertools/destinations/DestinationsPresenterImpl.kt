package com.raltevo.android.vhbuildertools.destinations

import android.os.Bundle
import com.raltevo.android.vhbuildertools.base3.BasePresenter

/**
 * Shows the globe once the screen is created.
 */
class DestinationsPresenterImpl(private val view: DestinationsView) : BasePresenter(), DestinationsPresenter {

    override fun onCreate(inState: Bundle) {
        view.showGlobe()
    }
}
