/*
 * Callback that SessionListenerHolder runs when BaseSession.stopSession stops a running session.
 */
package com.raltevo.android.vhbuildertools.session;

public interface SessionStopListener {
    void onSessionStopped();
}
