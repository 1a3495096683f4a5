/*
 * Supplies screen dependencies: a fresh GlobeFragment per call, the activity cast to ScreenView,
 * and ScreenPresenter exposed as ScreenContract.
 */
package com.raltevo.android.vhbuildertools.screen

import android.app.Activity
import com.raltevo.android.vhbuildertools.globe.GlobeFragment

class ActivityModule {

    fun provideAppSession(): GlobeFragment =
        GlobeFragment.create()

    fun provideScreenView(activity: Activity): ScreenView =
        activity as ScreenView

    fun providePresenter(presenter: ScreenPresenter): ScreenContract =
        presenter
}
