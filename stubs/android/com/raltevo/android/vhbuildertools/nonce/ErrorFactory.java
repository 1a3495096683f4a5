/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import com.teltatec.pingidsdkv2.PingOneSDKError;
import com.teltatec.pingidsdkv2.error.PingOneSDKErrorType;

/** Builds the errors that the SDK hands its callers. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static PingOneSDKError createError(PingOneSDKErrorType type) {
        return new PingOneSDKError(type.getCode(), type.getMessage());
    }

    public static PingOneSDKError createError(PingOneSDKErrorType type, String internalErrorCode) {
        PingOneSDKError error = createError(type);
        error.getUserInfo().put("InternalErrorCode", internalErrorCode);
        return error;
    }

    public static PingOneSDKError createServerError(String internalErrorCode, int statusCode, String message) {
        PingOneSDKError error = createError(PingOneSDKErrorType.SERVER_ERROR, internalErrorCode);
        error.getUserInfo().put("type", "SERVER");
        error.getUserInfo().put("StatusCode", String.valueOf(statusCode));
        error.getUserInfo().put("InternalError", message);
        return error;
    }

    public static PingOneSDKError fromException(Exception ex) {
        PingOneSDKError error = createError(PingOneSDKErrorType.INTERNAL_ERROR);
        error.getUserInfo().put("InternalError", String.valueOf(ex));
        return error;
    }
}
