/*
 * Casts the activity to SettingsView; an activity that does not implement it throws
 * ClassCastException.
 */
package com.raltevo.android.vhbuildertools.cp

import android.app.Activity

class ActivityViewProvider {
    fun toView(activity: Activity) = activity as SettingsView
}
