/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** Key rotation statuses that the server reports. */
public enum m {
    NOT_COMPLETED, REQUIRED, COMPLETED;

    public String a() {
        return name();
    }
}
