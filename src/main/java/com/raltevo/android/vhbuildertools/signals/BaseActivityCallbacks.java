package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.raltevo.android.vhbuildertools.lifecycle.FragmentLifecycleListener;

/**
 * No-op defaults for both callback interfaces, so subclasses override only what they need. Because
 * the class is abstract, lifecycle methods not listed here are left to subclasses.
 */
public abstract class BaseActivityCallbacks implements Application.ActivityLifecycleCallbacks, FragmentLifecycleListener {
    @Override
    public void onActivityCreated(Activity activity, Class activityClass) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onAttached(Activity activity, Class activityClass) {
    }

    @Override
    public void onCreated(Activity activity, Class activityClass) {
    }

    @Override
    public void onDestroyed(Activity activity, Class activityClass) {
    }

    @Override
    public void onPreAttached(Activity activity, Class activityClass) {
    }

    @Override
    public void onPreCreated(Activity activity, Class activityClass) {
    }

    @Override
    public void onResumed(Activity activity, Class activityClass) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Class activityClass) {
    }

    @Override
    public void onStarted(Activity activity, Class activityClass) {
    }

    @Override
    public void onStopped(Activity activity, Class activityClass) {
    }

    @Override
    public void onViewCreated(Activity activity, Class activityClass) {
    }

    @Override
    public void onViewDestroyed(Activity activity, Class activityClass) {
    }
}
