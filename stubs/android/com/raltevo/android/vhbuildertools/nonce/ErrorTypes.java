/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** The internal error code that an error's user info carries. */
public final class ErrorTypes {
    private ErrorTypes() {
    }

    public static String resolve(int internalError) {
        return String.valueOf(internalError);
    }
}
