/*
 * XORs each byte with the key character at the same position modulo the key length; any exception,
 * such as from null input, is logged and null returned.
 */
package com.raltevo.android.vhbuildertools.signals;

public abstract class XorUtil {
  public static byte[] xor(byte[] data, String key) {
    try {
      byte[] result = new byte[data.length];
      for (int i = 0; i < data.length; ++i) {
        // With a 3-character key, byte 4 uses key character 1, since 4 % 3 is 1.
        result[i] = (byte) (data[i] ^ key.charAt(i % key.length()));
      }
      return result;
    } catch (Exception e) {
      Logger2.logWarning(e, "xor encryption failed. something went wrong");
      return null;
    }
  }
}
