/*
 * Reports an authentication request's status to a PingOneAuthenticationStatusCallback. The error
 * argument is null only on success, and the status argument is null on every failure path.
 */
package com.teltatec.pingidsdkv2;

import com.raltevo.android.vhbuildertools.nonce.ErrorFactory;
import com.raltevo.android.vhbuildertools.nonce.ResponseCallback;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.communication.beans.ApproveAuthenticationCodeResponse;

final class AuthenticationStatusCallback implements ResponseCallback {

    final PingOne.PingOneAuthenticationStatusCallback callback;

    AuthenticationStatusCallback(PingOne.PingOneAuthenticationStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        ApproveAuthenticationCodeResponse status = GsonInstrumentation.fromJson(new Gson(), response, ApproveAuthenticationCodeResponse.class);
        // Only the status field of the parsed ApproveAuthenticationCodeResponse is forwarded;
        // other fields are dropped.
        callback.onComplete(status.getStatus(), null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PingOneManager.getLogger().error("flow=[AUTHENTICATION_FLOW] message=\"Failure in communication\"");

        // Unlike the approve and deny callbacks, the server's code and message become the error
        // directly, with no ErrorFactory or ErrorTypes entry.
        PingOneSDKError error = new PingOneSDKError(errorCode, errorMessage);
        callback.onComplete(null, error);
    }

    @Override
    public final void onException(Exception ex) {
        callback.onComplete(null, ErrorFactory.fromException(ex));
    }
}
