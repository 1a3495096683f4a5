/*
 * Forwards the stop notification to at most one listener, preferring the strongly held listener
 * over the weakly referenced one. A collected weak listener, or no listener at all, means nothing
 * is called, and an exception from the listener is logged instead of reaching stopSession.
 */
package com.raltevo.android.vhbuildertools.session;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public class SessionListenerHolder implements SessionStopListener {

    public final static Logger log = LoggerFactory.getLogger(SessionListenerHolder.class);
    public SessionStopListener listener;
    public WeakReference<SessionStopListener> listenerRef;

    @Override
    public void onSessionStopped() {
        SessionStopListener listener = getListener();
        if (listener != null) {
            try {
                listener.onSessionStopped();
            } catch (Throwable th) {
                log.logException('e', "Exception when notifying onSessionStopped to callback %s", th, listener);
            }
        }
    }

    public SessionStopListener getListener() {
        if (this.listener != null) {
            return this.listener;
        }
        if (this.listenerRef != null) {
            return this.listenerRef.get();
        }
        return null;
    }
}
