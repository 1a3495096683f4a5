/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import com.teltatec.pingidsdkv2.PingOneSDKError;
import com.teltatec.pingidsdkv2.error.PingOneSDKErrorType;

/** {@link ErrorFactory} under its minified name. */
public final class n0 {
    private n0() {
    }

    public static PingOneSDKError a(PingOneSDKErrorType type) {
        return ErrorFactory.createError(type);
    }

    public static PingOneSDKError b(PingOneSDKErrorType type, String internalErrorCode) {
        return ErrorFactory.createError(type, internalErrorCode);
    }

    public static PingOneSDKError d(String internalErrorCode, int statusCode, String message) {
        return ErrorFactory.createServerError(internalErrorCode, statusCode, message);
    }

    public static PingOneSDKError e(Exception ex) {
        return ErrorFactory.fromException(ex);
    }
}
