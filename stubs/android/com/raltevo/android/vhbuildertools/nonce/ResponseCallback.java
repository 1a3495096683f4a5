/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** The same answer as {@link s0}, under the SDK's own names; a policy violation is a 417. */
public interface ResponseCallback extends s0 {
    void onSuccess(String response);

    void onError(int errorCode, String errorMessage);

    default void onPolicyViolation(String errorMessage) {
        onError(417, errorMessage);
    }

    void onException(Exception ex);

    @Override
    default void a(String response) {
        onSuccess(response);
    }

    @Override
    default void t(int statusCode, String message) {
        if (statusCode == 417) onPolicyViolation(message); else onError(statusCode, message);
    }

    @Override
    default void u(Exception e) {
        onException(e);
    }
}
