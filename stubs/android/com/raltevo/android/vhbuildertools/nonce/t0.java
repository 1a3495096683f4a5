/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** {@link StringUtil} under its minified name, and the authentication code read from a token. */
public final class t0 {
    private t0() {
    }

    public static boolean a(String value) {
        return StringUtil.isEmpty(value);
    }

    /** The authentication code that the token is, or null when it is none (empty, or other than letters, digits, '-' and '_'). */
    public static String b(String token) {
        if (token == null || !token.trim().matches("[A-Za-z0-9_-]+")) return null;
        return token.trim();
    }
}
