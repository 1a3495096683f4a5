/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** {@link ErrorTypes} under its minified name. */
public final class l0 {
    private l0() {
    }

    public static String a(int internalError) {
        return ErrorTypes.resolve(internalError);
    }
}
