/*
 * Single callback run when EventDispatcher signals readiness.
 */
package com.raltevo.android.vhbuildertools.signals2;

public interface ReadyListener {
    void onReady();
}
