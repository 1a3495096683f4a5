/*
 * Reports how a session ended: success, cancellation, or a coded error.
 */
package com.raltevo.android.vhbuildertools.biometric;

public interface SessionCallback {
    void onSuccess();
    void onCancel();
    void onError(int code, String message);
}
