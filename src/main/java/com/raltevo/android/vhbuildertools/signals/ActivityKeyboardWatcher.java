/*
 * Ties one activity's pause, resume and destroy to subclass hooks through application-wide
 * lifecycle callbacks. The constructor holds the activity by soft reference and registers at once.
 * Every callback compares the reported activity with the held one by identity, so events from
 * other activities are ignored. On destruction the reference is cleared, the callbacks are
 * unregistered and onWatchedDestroyed runs. Exceptions from the hooks are caught and logged, so
 * they never reach the framework.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

abstract class ActivityKeyboardWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Becomes null once the watched activity is destroyed; its contents can also be reclaimed
     * under memory pressure, and then get() returns null.
     */
    private SoftReference watchedActivity;

    /**
     * Registration happens here, so callbacks can start arriving as soon as a subclass finishes
     * its own construction.
     */
    protected ActivityKeyboardWatcher(Activity activity) {
        this.watchedActivity = new SoftReference(activity);
        registerCallbacks(activity);
    }

    private void unregisterCallbacks(Activity activity) {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    private void registerCallbacks(Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Returns null after destruction or after the soft reference has been cleared.
     */
    protected Activity getWatchedActivity() {
        SoftReference softReference = this.watchedActivity;
        if (softReference != null) {
            return (Activity) softReference.get();
        }
        return null;
    }

    protected abstract void onWatchedDestroyed();

    protected abstract void onWatchedPaused();

    protected abstract void onWatchedResumed(Activity activity);

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Passes when the reference was already nulled or the identities match; a cleared reference
     * yields null, so it never matches a real activity.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        try {
            SoftReference softReference = this.watchedActivity;
            if (softReference == null || activity == softReference.get()) {
                this.watchedActivity = null;
                Logger2.logDebug("Watched activity is being destroyed");
                // Unregistering here ends all later callbacks, so the hooks fire at most once per
                // destroy.
                unregisterCallbacks(activity);
                onWatchedDestroyed();
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "onActivityDestroyed failed");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        try {
            SoftReference softReference = this.watchedActivity;
            // Unlike the destroy path, a null reference is skipped here, so pause and resume never
            // fire after destruction.
            if (softReference != null && activity == softReference.get()) {
                Logger2.logDebug("Watched activity is being paused");
                onWatchedPaused();
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "onActivityPaused failed");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        try {
            SoftReference softReference = this.watchedActivity;
            if (softReference != null && activity == softReference.get()) {
                Logger2.logDebug("Watched activity is being resumed");
                onWatchedResumed(activity);
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "onActivityResumed failed");
        }
    }

    /**
     * Gives the first child of the android.R.id.content frame, the root of the layout set by
     * setContentView; it is null before that call or when the activity is null.
     */
    protected View findContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (viewGroup != null && viewGroup.getChildCount() != 0) {
            return viewGroup.getChildAt(0);
        }
        Logger2.logWarningMessage("KeyboardWatcher should only be initialized after a call to setContentView() in the activity");
        return null;
    }
}
