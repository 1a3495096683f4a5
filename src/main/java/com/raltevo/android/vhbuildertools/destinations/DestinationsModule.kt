package com.raltevo.android.vhbuildertools.destinations

import android.app.Activity
import com.raltevo.android.vhbuildertools.globe.GlobeFragment

/**
 * The destinations screen's activity module: the activity is the presenter's view, and the screen
 * shows a new globe.
 */
class DestinationsModule {
    fun provideView(activity: Activity): DestinationsView = activity as DestinationsView

    fun provideGlobe(): GlobeFragment = GlobeFragment()
}
