/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** What a request to PingOne answers: a success body, a server error, or an exception. */
public interface s0 {
    void a(String response);

    void t(int statusCode, String message);

    void u(Exception e);
}
