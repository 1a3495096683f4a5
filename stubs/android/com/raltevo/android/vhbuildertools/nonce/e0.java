/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Time-based one-time passcodes (RFC 6238: HMAC-SHA1, six digits) from the stored Base32 secret. */
public final class e0 {
    private static final e0 INSTANCE = new e0();

    public static e0 a() {
        return INSTANCE;
    }

    /** The passcode of the current time step. */
    public static Passcode b(Context context) throws z, a0, b0 {
        SharedPreferences prefs = SecureStorage.prefs(context);
        String secret = prefs.getString("totp_secret", null);
        if (StringUtil.isEmpty(secret)) throw new z("no one-time passcode secret");
        int step = prefs.getInt("window_size", 30);
        if (step <= 0) step = 30;
        long now = System.currentTimeMillis() / 1000;
        return new Passcode(passcode(base32(secret), now / step), step - now % step);
    }

    public static String passcode(byte[] key, long counter) throws a0 {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(counter).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format(java.util.Locale.ENGLISH, "%06d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new a0("can't compute the passcode", e);
        }
    }

    public static byte[] base32(String secret) throws b0 {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        String clean = secret.replace("=", "").toUpperCase(java.util.Locale.ENGLISH);
        byte[] out = new byte[clean.length() * 5 / 8];
        int buffer = 0, bits = 0, n = 0;
        for (char c : clean.toCharArray()) {
            int value = alphabet.indexOf(c);
            if (value < 0) throw new b0("the one-time passcode secret is no Base32");
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                out[n++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }

    /** A passcode and the seconds left in its time step. */
    public static final class Passcode {
        private final String code;
        private final long secondsLeft;

        Passcode(String code, long secondsLeft) {
            this.code = code;
            this.secondsLeft = secondsLeft;
        }

        public String b() {
            return code;
        }

        public long d() {
            return secondsLeft;
        }
    }
}
