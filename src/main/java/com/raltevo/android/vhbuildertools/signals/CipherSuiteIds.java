/*
 * Turns TLS/SSL cipher suite names into their numeric code points as one comma-separated string. A
 * static lookup table maps each known standard name to its code. joinCipherIds keeps the input
 * order, skips names that are not in the table and returns null when nothing matched.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract with only static members, so it is used only through joinCipherIds.
 */
public abstract class CipherSuiteIds {
    /**
     * Double-brace initialization builds an anonymous HashMap subclass filled once at class load.
     * The map is raw, so the values are boxed Integers and the keys are exact, case-sensitive
     * suite names. It is never changed after loading.
     */
    private static final Map cipherSuiteIds = new HashMap() {
        {
            put("TLS_RSA_WITH_NULL_SHA256", 59);
            put("TLS_RSA_WITH_NULL_SHA", 2);
            put("TLS_RSA_WITH_NULL_MD5", 1);
            put("TLS_RSA_WITH_DES_CBC_SHA", 9);
            put("TLS_RSA_WITH_AES_256_GCM_SHA384", 157);
            put("TLS_RSA_WITH_AES_256_CBC_SHA256", 61);
            put("TLS_RSA_WITH_AES_256_CBC_SHA", 53);
            put("TLS_RSA_WITH_AES_128_GCM_SHA256", 156);
            put("TLS_RSA_WITH_AES_128_CBC_SHA", 47);
            put("TLS_RSA_WITH_3DES_EDE_CBC_SHA", 10);
            put("TLS_RSA_WITH_AES_128_CBC_SHA256", 60);
            put("TLS_RSA_EXPORT_WITH_DES40_CBC_SHA", 8);
            put("TLS_PSK_WITH_RC4_128_SHA", 138);
            put("TLS_PSK_WITH_AES_128_CBC_SHA", 140);
            put("TLS_PSK_WITH_AES_256_CBC_SHA", 141);
            put("TLS_PSK_WITH_3DES_EDE_CBC_SHA", 139);
            put("TLS_NULL_WITH_NULL_NULL", 0);
            // Signalling values such as this one and TLS_FALLBACK_SCSV are not real suites, but
            // they can show up in an enabled-suites list and are mapped too.
            put("TLS_EMPTY_RENEGOTIATION_INFO_SCSV", 255);
            put("TLS_ECDH_anon_WITH_NULL_SHA", 49173);
            put("TLS_ECDH_RSA_WITH_AES_256_GCM_SHA384", 49202);
            put("TLS_ECDH_RSA_WITH_AES_256_CBC_SHA384", 49194);
            put("TLS_ECDH_anon_WITH_RC4_128_SHA", 49174);
            put("TLS_ECDH_anon_WITH_3DES_EDE_CBC_SHA", 49175);
            put("TLS_ECDH_anon_WITH_AES_128_CBC_SHA", 49176);
            put("TLS_ECDH_anon_WITH_AES_256_CBC_SHA", 49177);
            put("TLS_ECDH_RSA_WITH_RC4_128_SHA", 49164);
            put("TLS_ECDH_RSA_WITH_NULL_SHA", 49163);
            put("TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256", 49201);
            put("TLS_ECDH_RSA_WITH_AES_256_CBC_SHA", 49167);
            put("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256", 49193);
            put("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA", 49166);
            put("TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA", 49165);
            put("TLS_ECDH_ECDSA_WITH_RC4_128_SHA", 49154);
            put("TLS_ECDH_ECDSA_WITH_NULL_SHA", 49153);
            put("TLS_ECDH_ECDSA_WITH_AES_256_GCM_SHA384", 49198);
            put("TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA384", 49190);
            put("TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA", 49157);
            put("TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256", 49197);
            put("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA256", 49189);
            put("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA", 49156);
            put("TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA", 49155);
            put("TLS_ECDHE_RSA_WITH_NULL_SHA", 49168);
            put("TLS_ECDHE_RSA_WITH_RC4_128_SHA", 49169);
            put("TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256", 52243);
            put("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384", 49200);
            put("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384", 49192);
            put("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA", 49172);
            put("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", 49199);
            put("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256", 49191);
            put("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA", 49171);
            put("TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA", 49170);
            put("TLS_ECDHE_ECDSA_WITH_RC4_128_SHA", 49159);
            put("TLS_ECDHE_PSK_WITH_AES_256_CBC_SHA", 49206);
            put("TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA", 49205);
            put("TLS_ECDHE_ECDSA_WITH_NULL_SHA", 49158);
            put("TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256", 52244);
            put("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384", 49196);
            put("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384", 49188);
            put("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA", 49162);
            put("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256", 49195);
            put("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256", 49187);
            put("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA", 49161);
            put("TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA", 49160);
            put("TLS_DH_anon_WITH_DES_CBC_SHA", 26);
            put("TLS_DH_anon_WITH_AES_256_GCM_SHA384", 167);
            put("TLS_DH_anon_WITH_AES_256_CBC_SHA256", 109);
            put("TLS_DH_anon_WITH_AES_256_CBC_SHA", 58);
            put("TLS_DH_anon_WITH_AES_128_GCM_SHA256", 166);
            put("TLS_DH_anon_WITH_AES_128_CBC_SHA256", 108);
            put("TLS_DH_anon_WITH_AES_128_CBC_SHA", 52);
            put("TLS_DH_anon_WITH_3DES_EDE_CBC_SHA", 27);
            put("TLS_DH_anon_EXPORT_WITH_DES40_CBC_SHA", 25);
            put("TLS_DH_RSA_WITH_DES_CBC_SHA", 15);
            put("TLS_DH_RSA_WITH_3DES_EDE_CBC_SHA", 16);
            put("TLS_DH_RSA_EXPORT_WITH_DES40_CBC_SHA", 14);
            put("TLS_DH_DSS_WITH_DES_CBC_SHA", 12);
            put("TLS_DH_DSS_WITH_3DES_EDE_CBC_SHA", 13);
            put("TLS_DH_DSS_EXPORT_WITH_DES40_CBC_SHA", 11);
            put("TLS_DHE_RSA_WITH_DES_CBC_SHA", 21);
            put("TLS_DHE_RSA_WITH_AES_256_GCM_SHA384", 159);
            put("TLS_DHE_RSA_WITH_AES_256_CBC_SHA256", 107);
            put("TLS_DHE_RSA_WITH_AES_256_CBC_SHA", 57);
            put("TLS_DHE_RSA_WITH_AES_128_GCM_SHA256", 158);
            put("TLS_DHE_RSA_WITH_AES_128_CBC_SHA256", 103);
            put("TLS_DHE_RSA_WITH_AES_128_CBC_SHA", 51);
            put("TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA", 22);
            put("TLS_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA", 20);
            put("TLS_DHE_DSS_WITH_DES_CBC_SHA", 18);
            put("TLS_DHE_DSS_WITH_AES_256_GCM_SHA384", 163);
            put("TLS_DHE_DSS_WITH_AES_256_CBC_SHA256", 106);
            put("TLS_DHE_DSS_WITH_AES_256_CBC_SHA", 56);
            put("TLS_DHE_DSS_WITH_AES_128_GCM_SHA256", 162);
            put("TLS_DHE_DSS_WITH_AES_128_CBC_SHA256", 64);
            put("TLS_DHE_DSS_WITH_AES_128_CBC_SHA", 50);
            put("TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA", 19);
            put("TLS_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA", 17);
            // The TLS 1.3 suite names have no key-exchange part, unlike the rest of the table.
            put("TLS_CHACHA20_POLY1305_SHA256", 4867);
            put("TLS_AES_256_GCM_SHA384", 4866);
            put("TLS_AES_128_GCM_SHA256", 4865);
            put("TLS_FALLBACK_SCSV", 22016);
            put("TLS_ECDHE_PSK_WITH_CHACHA20_POLY1305_SHA256", 52396);
            // The SSL_-prefixed aliases reuse the codes of their TLS_ twins, so both spellings of
            // one suite give the same number.
            put("SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA", 17);
            put("SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA", 19);
            put("SSL_DHE_DSS_WITH_DES_CBC_SHA", 18);
            put("SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA", 20);
            put("SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA", 22);
            put("SSL_DHE_RSA_WITH_DES_CBC_SHA", 21);
            put("SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA", 25);
            put("SSL_DH_anon_EXPORT_WITH_RC4_40_MD5", 23);
            put("SSL_DH_anon_WITH_3DES_EDE_CBC_SHA", 27);
            put("SSL_DH_anon_WITH_DES_CBC_SHA", 26);
            put("SSL_DH_anon_WITH_RC4_128_MD5", 24);
            put("SSL_RSA_EXPORT_WITH_DES40_CBC_SHA", 8);
            put("SSL_RSA_EXPORT_WITH_RC4_40_MD5", 3);
            put("SSL_RSA_WITH_3DES_EDE_CBC_SHA", 10);
            put("SSL_RSA_WITH_DES_CBC_SHA", 9);
            put("SSL_RSA_WITH_NULL_MD5", 1);
            put("SSL_RSA_WITH_NULL_SHA", 2);
            put("SSL_RSA_WITH_RC4_128_MD5", 4);
            put("SSL_RSA_WITH_RC4_128_SHA", 5);
        }
    };

    /**
     * The input is usually an enabled or supported cipher suite list. Example:
     * {"TLS_AES_128_GCM_SHA256", "UNKNOWN", "TLS_RSA_WITH_NULL_MD5"} gives "4865,1".
     */
    public static String joinCipherIds(String[] strArr) {
        // Null and empty input give null, not an empty string, so callers must handle null.
        if (strArr == null || strArr.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strArr.length; i++) {
            String str = strArr[i];
            // Unknown names are dropped without a trace, so the output can have fewer entries than
            // the input. A name repeated in the input is emitted each time.
            if (cipherSuiteIds.containsKey(str)) {
                // The comma is added before every entry except the first kept one. Checking the
                // builder length rather than the index stops a leading comma when earlier names
                // were skipped.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // append(Object) writes the boxed Integer in decimal.
                sb.append(cipherSuiteIds.get(str));
            }
        }
        // Reached when every name was unknown; this gives null as well, the same as the
        // empty-input case.
        if (sb.length() == 0) {
            return null;
        }
        return sb.toString();
    }
}
