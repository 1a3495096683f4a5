/*
 * Gzip-compresses a byte array in memory, returning null if compression fails.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipCompressor {

  public byte[] compress(byte[] data) throws IOException {
    GZIPOutputStream gzip = null;
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      gzip = new GZIPOutputStream(out);
      gzip.write(data);
      gzip.flush();
      // Closing before toByteArray writes the gzip trailer, so the returned bytes form a complete
      // stream.
      gzip.close();
      return out.toByteArray();
    } catch (Exception e) {
      Logger2.logWarning(e, "gzip failed. something went wrong");
      return null;
    } finally {
      if (gzip != null) {
        gzip.close();
      }
    }
  }
}
