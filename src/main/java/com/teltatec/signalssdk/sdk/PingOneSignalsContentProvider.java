/*
 * Records whether any activity of the app has started, using a content provider only as a hook
 * that the platform creates at app start. onCreate registers this object for activity lifecycle
 * callbacks. The first onActivityStarted sets a static flag and unregisters, so later activities
 * trigger nothing. The data methods are stubs that return null or zero.
 */
package com.teltatec.signalssdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.raltevo.android.vhbuildertools.signals.Logger2;

// Used only to record the moment the first activity of the app is started.
public final class PingOneSignalsContentProvider extends ContentProvider implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it can be read without a provider instance; once set, it is never reset to false.
     */
    private static boolean activityStarted = false;
    public static boolean isActivityStarted() {
        return activityStarted;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onCreate() {
        try {
            // If getContext is not an Application, the cast throws ClassCastException, which is
            // caught below.
            Application app = (Application) getContext();
            if (app != null){
                app.registerActivityLifecycleCallbacks(this);
            }
        } catch (Exception e) {
            Logger2.logWarningMessage("failed to register ActivityLifecycleCallbacks");
        }
        // Returns true even when registration failed, so the provider still counts as loaded, but
        // the flag will then never become true.
        return true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The flag is set before unregistering, so it stays true even if unregistering fails.
        activityStarted = true;
        try {
            Application app = (Application) getContext();
            if (app != null){
                app.unregisterActivityLifecycleCallbacks(this);
            }
        } catch (Exception e) {
            Logger2.logWarningMessage("failed to unregister ActivityLifecycleCallbacks");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
