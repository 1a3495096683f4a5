package com.raltevo.android.vhbuildertools.digitalcard

import android.app.Activity

/**
 * The digital card screen's activity module: the activity is the presenter's view.
 */
class DigitalCardModule {
    fun provideView(activity: Activity): DigitalCardView = activity as DigitalCardView
}
