package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Fetches the default display and its metrics lazily, on first use.
 */
public class DisplayInfo {
    private final Context context;
    private DisplayMetrics metrics;
    private Display display;

    public DisplayInfo(Context context) {
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        }
        this.context = context;
    }

    public void initDisplay() {
        try {
            // The metrics object is created before the lookup, so without a window manager
            // getMetrics returns empty metrics. getDisplay then returns null and retries on every
            // call.
            this.metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
            if (windowManager != null) {
                this.display = windowManager.getDefaultDisplay();
                this.display.getMetrics(this.metrics);
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to init Default Display");
        }
    }

    public Display getDisplay() {
        if (this.display == null) {
            initDisplay();
        }
        return this.display;
    }

    public DisplayMetrics getMetrics() {
        if (this.metrics == null) {
            initDisplay();
        }
        return this.metrics;
    }
}
