/*
 * Callback receiving a keyboard event with a response string, or a failure.
 */
package com.raltevo.android.vhbuildertools.signals;

public interface ResultCallback {
    void onResult(KeyboardEvent event, String response);
    void onFailure();
}
