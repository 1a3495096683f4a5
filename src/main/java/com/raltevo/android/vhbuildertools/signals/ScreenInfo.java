/*
 * Immutable snapshot of a screen's size, title, window id, label and visibility, plus a reference
 * to its activity. windowId and visible are boxed and may be null.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.lang.ref.WeakReference;

public class ScreenInfo {

    private final int width;
    private final int height;
    private final String title;
    private final Integer windowId;
    private final String label;
    private final Boolean visible;
    /**
     * Held weakly so this object does not keep the activity alive; get() on it returns null once
     * the activity is collected.
     */
    private final WeakReference activityRef;

    public ScreenInfo(int width, int height, String title, Integer windowId, String label,
                      Boolean visible, WeakReference activityRef) {
        this.width = width;
        this.height = height;
        this.title = title;
        this.windowId = windowId;
        this.label = label;
        this.visible = visible;
        this.activityRef = activityRef;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Integer getWindowId() {
        return windowId;
    }

    public WeakReference getActivityRef() {
        return activityRef;
    }

    public int getWidth() {
        return width;
    }

    public String getLabel() {
        return label;
    }

    public int getHeight() {
        return height;
    }
}
