/*
 * Registered as activity lifecycle callbacks, it acts only on resume: it passes each resumed
 * activity's simple class name to Session.startScreen with 0 as the second argument. The other
 * callbacks do nothing.
 */
package com.raltevo.android.vhbuildertools.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.raltevo.android.vhbuildertools.session.Session;

/**
 * Records each activity that comes to the front as a screen of the running session.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Resume fires again each time an activity returns to the front, so one activity can start
     * several screens.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Session.startScreen(activity.getClass().getSimpleName(), 0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
