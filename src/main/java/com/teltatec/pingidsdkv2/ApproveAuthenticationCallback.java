/*
 * Turns the server's reply to an approve-authentication request into one
 * PingOneSDKCallback.onComplete call. Success passes null, and failures pass an error built by
 * ErrorFactory. On success the body is parsed as a MobileConfirmationResponse, and any key
 * rotation status in it goes to the KeyRotationManager for this context before the caller is
 * notified.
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

final class ApproveAuthenticationCallback implements ResponseCallback {

    final Context context;
    final PingOne.PingOneSDKCallback callback;

    ApproveAuthenticationCallback(Context context, PingOne.PingOneSDKCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        PingOneManager.getLogger().info("flow=[MOBILE_CONFIRMATION] message=\"Approve authentication succeeded\"");

        MobileConfirmationResponse mobileConfirmationResponse = GsonInstrumentation.fromJson(new Gson(), response, MobileConfirmationResponse.class);
        // Gson yields null for an empty body, and a reply without a key rotation status leaves key
        // rotation state untouched, so both checks guard the call.
        if (mobileConfirmationResponse != null && mobileConfirmationResponse.getKeyRotationStatus() != null) {
            KeyRotationManager.COMPANION.getInstance(context).handleKeyRotationStatus(mobileConfirmationResponse.getKeyRotationStatus());
        }

        callback.onComplete(null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PingOneManager.getLogger().error("flow=[MOBILE_CONFIRMATION] message=\"Approve authentication failed\"");
        // The error combines ErrorTypes.resolve(13) with the server's errorCode and errorMessage
        // as received, while the exception path derives everything from the exception.
        callback.onComplete(ErrorFactory.createServerError(ErrorTypes.resolve(13), errorCode, errorMessage));
    }

    @Override
    public final void onException(Exception ex) {
        PingOneManager.getLogger().error("flow=[MOBILE_CONFIRMATION] message=\"Approve authentication failed\"");
        callback.onComplete(ErrorFactory.fromException(ex));
    }
}
