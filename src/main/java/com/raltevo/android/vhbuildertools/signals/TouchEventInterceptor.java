/*
 * Wraps a window callback so each touch passing through it is reported to a GestureCollector and a
 * GestureDetector before being forwarded to the wrapped callback. A process-wide set of event hash
 * codes means that when several interceptors are stacked, only the outermost records a given
 * event.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TouchEventInterceptor extends WindowCallbackWrapper {
    private static final Set processedEvents = Collections.synchronizedSet(new HashSet());
    private final String fullClassName;
    private final GestureDetector gestureDetector;
    private final String className;
    private final GestureCollector tracker;

    public TouchEventInterceptor(Window.Callback callback, Context context, @NonNull Class cls, GestureCollector trackingForEvents, GestureDetector gestureDetector) {
        super(callback);
        this.className = cls.getSimpleName();
        this.fullClassName = cls.getName();
        this.tracker = trackingForEvents;
        this.gestureDetector = gestureDetector;
    }

    private void recordTouch(MotionEvent ev) {
        // MotionEvent action 1 is ACTION_UP and 0 is ACTION_DOWN; the up handler gets the simple
        // class name, the down handler the fully qualified one. Every event, whatever its action,
        // still reaches the gesture detector.
        if (ev.getAction() == 1) {
            tracker.onActionUp(ev, className);
        } else if (ev.getAction() == 0) {
            tracker.onActionDown(fullClassName);
        }
        gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean recorded = false;
        try {
            if (!TouchEventInterceptor.processedEvents.contains(motionEvent.hashCode())) {
                TouchEventInterceptor.processedEvents.add(motionEvent.hashCode());
                recorded = true;
                recordTouch(motionEvent);
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "dispatchTouchEvent failed");
        }
        try {
            return delegate.dispatchTouchEvent(motionEvent);
        } finally {
            if (recorded) {
                TouchEventInterceptor.processedEvents.remove(motionEvent.hashCode());
            }
        }

    }
}
