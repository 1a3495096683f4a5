/*
 * Contract for recording screen visits, given as an activity instance, a string tag or an activity
 * class.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;

public interface ActivityTracker {
    void trackActivity(Activity activity);
    void trackScreen(String tag);
    void trackClass(Class activityClass);
}
