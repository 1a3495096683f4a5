/*
 * Converts the reply to a claimed authentication code into an AuthenticationObject for a
 * PingOneAuthenticationCallback, or reports an error with a null object. Server errors pass
 * through as a plain PingOneSDKError. A policy violation becomes a fixed 417 server error, and
 * exceptions go through ErrorFactory.
 */
package com.teltatec.pingidsdkv2;

import com.raltevo.android.vhbuildertools.nonce.ErrorFactory;
import com.raltevo.android.vhbuildertools.nonce.ErrorTypes;
import com.raltevo.android.vhbuildertools.nonce.ResponseCallback;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.communication.beans.ClaimAuthenticationCodeResponse;

final class ManualAuthenticationCallback implements ResponseCallback {

    final PingOneManager manager;
    final PingOne.PingOneAuthenticationCallback callback;

    ManualAuthenticationCallback(PingOneManager manager, PingOne.PingOneAuthenticationCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        PingOneManager.getLogger().info("flow=[AUTHENTICATION_FLOW] message=\"Manual Authentication response received\"");

        ClaimAuthenticationCodeResponse claimResponse = GsonInstrumentation.fromJson(new Gson(), response, ClaimAuthenticationCodeResponse.class);
        // Fields are copied one to one from ClaimAuthenticationCodeResponse: id becomes the
        // request id, code the auth code, and userApproval the needsApproval flag.
        AuthenticationObject authenticationObject = new AuthenticationObject();
        authenticationObject.setRequestId(claimResponse.getId());
        authenticationObject.setAuthCode(claimResponse.getCode());
        authenticationObject.setUsers(claimResponse.getUsers());
        authenticationObject.setClientContext(claimResponse.getClientContext());
        authenticationObject.setStatus(claimResponse.getStatus());
        authenticationObject.setNeedsApproval(claimResponse.getUserApproval());
        callback.onComplete(authenticationObject, null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PingOneManager.getLogger().error("flow=[AUTHENTICATION_FLOW] message=\"Failure in communication\"");

        // The server's code and message are used unchanged, without an ErrorTypes entry, so
        // callers see the server's own values.
        PingOneSDKError error = new PingOneSDKError(errorCode, errorMessage);
        callback.onComplete(null, error);
    }

    @Override
    public final void onPolicyViolation(String errorMessage) {
        // A policy violation is logged at info level, unlike the communication failure above.
        PingOneManager.getLogger().info("flow=[AUTHENTICATION_FLOW] message=\"authentication failed due to policy incompliance\"");

        // Code 417 is fixed here because onPolicyViolation carries no code, only a message.
        PingOneSDKError error = ErrorFactory.createServerError(ErrorTypes.resolve(19), 417, errorMessage);
        callback.onComplete(null, error);
    }

    @Override
    public final void onException(Exception ex) {
        callback.onComplete(null, ErrorFactory.fromException(ex));
    }
}
