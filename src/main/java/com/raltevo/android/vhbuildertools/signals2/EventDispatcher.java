/*
 * Process-wide singleton that holds work until a one-time ready signal and relays SDK events.
 * Listeners passed to whenReady wait in a list until markReady fires them. After that, new
 * listeners run at once. Both methods share one lock, so listeners run while it is held. Error
 * events are logged as warnings, and the token-ready notice is posted to the main thread.
 */
package com.raltevo.android.vhbuildertools.signals2;

import android.util.Log;

import com.raltevo.android.vhbuildertools.signals.ErrorResponse;
import com.raltevo.android.vhbuildertools.signals.Logger2;
import com.raltevo.android.vhbuildertools.signals.ThreadDispatcher;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile EventDispatcher instance;
    private TokenListener tokenListener = null;
    private boolean ready = false;
    private final List<ReadyListener> pendingCallbacks = new ArrayList<>();

    private EventDispatcher() {}

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Logs the event details as a warning
     *
     * @param status      - event status
     * @param details     - event details that get logged
     * @param description - event description
     */
    private void logEvent(String status, String details, String description) {
        try {
            // Only the details are written, at warning level; a failure while logging is caught
            // and logged rather than thrown.
            Logger2.log(Log.WARN, details);
        } catch (Exception e) {
            Logger2.logWarning(e, "failed to post event");
        }
    }

    /**
     * For internal SDK usage only. Notifies the token listener on the main thread
     */
    public void notifyTokenReady() {
        if (tokenListener != null) {
            try {
                ThreadDispatcher.execute(new Runnable() {
                    public void run() {
                        // Checked again inside the runnable because the field can change between
                        // posting and running on the main thread.
                        if (tokenListener != null) {
                            tokenListener.onTokenReady();
                        }
                    }
                }, ThreadDispatcher.ThreadType.MAIN_THREAD);
            } catch (Exception e) {
                Logger2.logWarning(e, "failed to fire tokenReady event");
            }
        }
    }

    /**
     * SDK internal errors reporting interface
     *
     * @param error - error response
     */
    public void reportEvent(ErrorResponse error) {
        logEvent(error.getCode(), error.getDetails(), error.getMessage());
    }

    public synchronized void whenReady(ReadyListener readyListener) {
        if (readyListener == null) return;

        // After markReady the listener runs right away on the caller's thread; before it, the
        // listener waits in pendingCallbacks.
        if (ready) {
            readyListener.onReady();
        } else {
            pendingCallbacks.add(readyListener);
        }
    }

    public synchronized void markReady() {
        // Repeat calls return here, so the queued listeners fire at most once, on the thread that
        // first calls markReady.
        if (ready) return;
        ready = true;

        for (ReadyListener readyListener : pendingCallbacks) {
            if (readyListener != null) {
                readyListener.onReady();
            }
        }
    }
}
