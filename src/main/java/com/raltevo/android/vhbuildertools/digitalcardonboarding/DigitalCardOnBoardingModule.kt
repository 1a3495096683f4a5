package com.raltevo.android.vhbuildertools.digitalcardonboarding

import android.app.Activity

/**
 * The digital card onboarding screen's activity module: the activity is the screen's view.
 */
class DigitalCardOnBoardingModule {
    fun provideView(activity: Activity): DigitalCardOnBoardingView = activity as DigitalCardOnBoardingView
}
