/*
 * Adapts any PingOneSDKCallback to the PingOneSDKPairingCallback interface. A caller that
 * implements the pairing interface receives PairingInfo and the error, and a legacy caller
 * receives only the error. After forwarding, each path logs whether the pairing API call succeeded
 * and removes flag 1 from FlowState.
 */
package com.teltatec.pingidsdkv2;

import com.raltevo.android.vhbuildertools.nonce.FlowState;
import com.teltatec.pingidsdkv2.types.PairingInfo;

/**
 * Wrapper to keep the deprecated callback works for legacy apps.
 */
final class PairingCallbackWrapper implements PingOne.PingOneSDKPairingCallback {

    final PingOne.PingOneSDKCallback callback;

    PairingCallbackWrapper(PingOne.PingOneSDKCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(PairingInfo status, PingOneSDKError pingOneSDKError) {
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback convertedCallback = (PingOne.PingOneSDKPairingCallback) callback;
            convertedCallback.onComplete(status, pingOneSDKError);
        } else {
            // Going through the one-argument overload means a legacy caller's completion logs the
            // deprecated message and removes flag 1 there, and then this method logs and removes
            // flag 1 as well.
            onComplete(pingOneSDKError);
        }
        PingOneManager.getLogger().info("flow=[API_CALL] message=\"pairing API call completed with status " + (pingOneSDKError == null ? "success\"" : "error\""));
        // Removal follows the caller's onComplete, so flag 1 is still set while that callback runs
        // unless something else clears it.
        FlowState.getInstance().removeFlag(1);
    }

    @Override
    public final void onComplete(PingOneSDKError pingOneSDKError) {
        callback.onComplete(pingOneSDKError);
        PingOneManager.getLogger().info("flow=[API_CALL] message=\"deprecated pairing API call completed with status " + (pingOneSDKError == null ? "success\"" : "error\""));
        FlowState.getInstance().removeFlag(1);
    }
}
