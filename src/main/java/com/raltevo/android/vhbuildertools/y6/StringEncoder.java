/*
 * Provides string hashing helpers: a 32-bit FNV-1a hash returned as a non-negative long, and a
 * SHA-256 digest rendered as lowercase hex.
 */
package com.raltevo.android.vhbuildertools.y6;

import com.adobe.marketing.mobile.services.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class StringEncoder {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final char[] HEX_TABLE = "000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F202122232425262728292A2B2C2D2E2F303132333435363738393A3B3C3D3E3F404142434445464748494A4B4C4D4E4F505152535455565758595A5B5C5D5E5F606162636465666768696A6B6C6D6E6F707172737475767778797A7B7C7D7E7F808182838485868788898A8B8C8D8E8F909192939495969798999A9B9C9D9E9FA0A1A2A3A4A5A6A7A8A9AAABACADAEAFB0B1B2B3B4B5B6B7B8B9BABBBCBDBEBFC0C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0D1D2D3D4D5D6D7D8D9DADBDCDDDEDFE0E1E2E3E4E5E6E7E8E9EAEBECEDEEEFF0F1F2F3F4F5F6F7F8F9FAFBFCFDFEFF".toCharArray();

    public static long hashToLong(String str) {
        // Integer.toHexString reads the int as unsigned, so parsing it in base 16 gives a value in
        // 0..4294967295; a hash of -1 becomes "ffffffff", i.e. 4294967295, never a negative long.
        return Long.parseLong(Integer.toHexString(fnv1aHash(str)), 16);
    }

    // 32-bit FNV-1a; blank input starts from 0 instead of the offset basis
    private static int fnv1aHash(String str) {
        int i = (str == null || str.trim().isEmpty()) ? 0 : -2128831035;
        // Null returns 0 at once, but a whitespace-only string still runs the loop from 0, so ""
        // gives 0 while " " gives 32 * 16777619 wrapped to 32 bits.
        if (str == null) {
            return i;
        }
        // getBytes here uses the platform default charset, unlike sha256Hex which fixes UTF-8.
        for (byte b : str.getBytes()) {
            // Masking with 255 turns the signed byte into 0..255 before the XOR; the following int
            // multiply wraps modulo 2^32.
            i = (b & 255) ^ i;
            i *= 16777619;
        }
        return i;
    }

    public static String sha256Hex(String str) {
        // Null and empty input both return null rather than the digest of an empty string.
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // toHexString drops leading zeros, so a byte 0x0a yields "a" and the loop pads it
                // to "0a", keeping the output at 64 lowercase characters.
                StringBuilder hexByte = new StringBuilder(Integer.toHexString(b & 255));
                while (hexByte.length() < 2) {
                    hexByte.insert(0, "0");
                }
                sb.append(hexByte);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Failure is logged and returned as null, the same value as for empty input, so
            // callers cannot tell the two apart.
            Log.debug("MobileCore", "StringEncoder", "Failed to create sha2 hash " + e);
            return null;
        }
    }
}
