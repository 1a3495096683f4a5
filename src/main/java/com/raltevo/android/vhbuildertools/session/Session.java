/*
 * Static entry point of the recorder, forwarding to one shared BaseSession delegate. startSession
 * and startScreen act only after the delegate's init has marked it started; otherwise startSession
 * reports a SessionException to the callback and returns false, and startScreen does nothing.
 */
package com.raltevo.android.vhbuildertools.session;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.raltevo.android.vhbuildertools.exception.SessionException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.util.List;
import java.util.Map;

public abstract class Session {
    public static final Logger log = LoggerFactory.getLogger(Session.class);

    /** The engine of a recorder plug-in: masking rects and the view trees of its containers. */
    public interface Marker {
        List<Rect> getOnlyGlaMaskingRect();

        void shouldUseNodeChain(boolean shouldUseNodeChain);

        View getPluginContainerViewOrNull(View targetView);

        boolean isPluginContainerView(View targetView);

        View mapToPluginTree(Map<String, Object> pluginMapTree);

        Map<String, Object> fetchDialogMapTree(Point parentStartPoint, View pluginView);

        View fetchDialogPluginTreeView(Point parentStartPoint, View pluginView);

        Map<String, Object> fetchMapTree(View pluginView);

        View fetchPluginTreeView(View pluginView);
    }

    public interface ErrorCallback {
        void onError(Throwable e);
    }

    /**
     * Shared delegate that every static method goes through; it can be replaced.
     */
    public static BaseSession delegate = new DefaultSession();

    /**
     * Returns true once the start is queued; the start itself runs later on the delegate's
     * executor and reports its own failures to the same callback.
     */
    public static boolean startSession(ErrorCallback callback) {
        if (isSessionActive()) {
            delegate.start(callback);
            return true;
        } else {
            // If session has not started we'll notify listener
            if (callback != null) {
                callback.onError(new SessionException("Glassbox session not started"));
            }
            return false;
        }
    }

    public static boolean isSessionActive() {
        return delegate.isStarted();
    }

    public static void startScreen(final String screenName, final int delayMS) {
        try {
            if (isSessionActive()) {
                // Only negative delays are rejected and 0 passes; this SessionException is
                // rethrown unchecked by the outer catch, while errors from the delegate are logged
                // and swallowed.
                if (delayMS < 0) {
                    throw new SessionException("delayMS should be greater than 0");
                }

                try {
                    delegate.startScreen(screenName, delayMS);
                } catch (Throwable e) {
                    log.logException('e', "Failed startScreen with delay", e);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the type variable T is erased, so the checked Throwable leaves unwrapped;
        // the declared return type lets callers write throw sneakyThrow(…).
        throw (T) throwable;
    }
}
