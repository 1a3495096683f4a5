package com.raltevo.android.vhbuildertools.session;

import com.raltevo.android.vhbuildertools.exception.SessionException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

public abstract class Session {
    public static final Logger log = LoggerFactory.getLogger(Session.class);

    public interface Marker {
    }

    public interface ErrorCallback {
        void onError(Throwable e);
    }

    public static BaseSession delegate = new DefaultSession();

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
        throw (T) throwable;
    }
}
