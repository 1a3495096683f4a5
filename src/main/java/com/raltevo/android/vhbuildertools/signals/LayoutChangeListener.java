/*
 * Turns readiness, global layout and scroll callbacks into view-hierarchy scans of the current
 * activity, tagging each scan with its trigger so the collector can choose its delay and caching
 * rule.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.raltevo.android.vhbuildertools.signals2.ReadyListener;

import java.lang.ref.WeakReference;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, ReadyListener {

    private final ViewHierarchyCollector viewHierarchyCollector;
    /**
     * Weak so the listener does not keep its activity in memory; once the activity is collected
     * get() yields null and scanActivity returns at once. Events before setActivity are ignored.
     */
    private WeakReference activityRef = null;

    public LayoutChangeListener(ViewHierarchyCollector viewHierarchyCollector) {
        this.viewHierarchyCollector = viewHierarchyCollector;
    }

    private void dispatchScan(TriggerType triggerType) {
        if (activityRef == null) {
            return;
        }
        viewHierarchyCollector.scanActivity((Activity) activityRef.get(), triggerType);
    }

    @Override
    public void onReady() {
        dispatchScan(TriggerType.INIT);
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void onGlobalLayout() {
        dispatchScan(TriggerType.GLOBAL_CHANGE);
    }

    @Override
    public void onScrollChanged() {
        dispatchScan(TriggerType.SCROLL);
    }
}
