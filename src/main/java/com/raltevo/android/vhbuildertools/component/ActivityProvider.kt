/*
 * Casts the given activity to ActivityComponent, so the activity must implement it.
 */
package com.raltevo.android.vhbuildertools.component

import android.app.Activity

class ActivityProvider {

    fun providesActivityComponent(activity: Activity): ActivityComponent =
        activity as ActivityComponent
}
