/*
 * Turns the server's reply to a deny-authentication request into one PingOneSDKCallback.onComplete
 * call. Success passes null, and failures pass an error built by ErrorFactory. On success the body
 * is parsed as a MobileConfirmationResponse, and any key rotation status in it is handed to the
 * KeyRotationManager for this context before the caller hears back, mirroring the approve path.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.ErrorFactory;
import com.raltevo.android.vhbuildertools.nonce.ErrorTypes;
import com.raltevo.android.vhbuildertools.nonce.KeyRotationManager;
import com.raltevo.android.vhbuildertools.nonce.ResponseCallback;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.communication.beans.MobileConfirmationResponse;

final class DenyAuthenticationCallback implements ResponseCallback {

    final Context context;
    final PingOne.PingOneSDKCallback callback;

    DenyAuthenticationCallback(Context context, PingOne.PingOneSDKCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        PingOneManager.getLogger().info("flow=[MOBILE_CONFIRMATION] message=\"Deny authentication succeeded\"");

        MobileConfirmationResponse mobileConfirmationResponse = GsonInstrumentation.fromJson(new Gson(), response, MobileConfirmationResponse.class);
        // Gson yields null for an empty body, and a reply lacking a key rotation status leaves
        // that state unchanged, hence both checks.
        if (mobileConfirmationResponse != null && mobileConfirmationResponse.getKeyRotationStatus() != null) {
            KeyRotationManager.COMPANION.getInstance(context).handleKeyRotationStatus(mobileConfirmationResponse.getKeyRotationStatus());
        }

        callback.onComplete(null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PingOneManager.getLogger().error("flow=[MOBILE_CONFIRMATION] message=\"Deny authentication failed\"");
        // Uses ErrorTypes.resolve(14), where the approve callback uses resolve(13), so callers can
        // tell a failed deny from a failed approve.
        callback.onComplete(ErrorFactory.createServerError(ErrorTypes.resolve(14), errorCode, errorMessage));
    }

    @Override
    public final void onException(Exception ex) {
        PingOneManager.getLogger().error("flow=[MOBILE_CONFIRMATION] message=\"Deny authentication failed\"");
        callback.onComplete(ErrorFactory.fromException(ex));
    }
}
