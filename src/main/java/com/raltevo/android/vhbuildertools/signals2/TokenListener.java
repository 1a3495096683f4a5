/*
 * Callback notified by EventDispatcher when a token becomes ready.
 */
package com.raltevo.android.vhbuildertools.signals2;

public interface TokenListener {
    void onTokenReady();

}
