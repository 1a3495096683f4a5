/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** A pairing key and its data center: a key may end in "@" and the data center, else it is of NA. */
public final class PairingKey {
    private final String data;

    private PairingKey(String data) {
        this.data = data;
    }

    public static PairingKey parse(String key) {
        int at = key == null ? -1 : key.lastIndexOf('@');
        return new PairingKey(at < 0 ? b1.NA.name() : key.substring(at + 1));
    }

    /** The data center. */
    public String getData() {
        return data;
    }

    /** {@link #getData()} under its minified name. */
    public String a() {
        return data;
    }
}
