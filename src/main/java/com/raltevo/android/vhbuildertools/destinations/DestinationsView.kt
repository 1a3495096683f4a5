package com.raltevo.android.vhbuildertools.destinations

/**
 * The destinations screen as its presenter sees it: it can put the globe on screen.
 */
interface DestinationsView {
    fun showGlobe()
}
