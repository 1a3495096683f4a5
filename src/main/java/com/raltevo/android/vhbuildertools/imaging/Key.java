package com.raltevo.android.vhbuildertools.imaging;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that writes a digest of what it represents via
 * {@link #updateDiskCacheKey(MessageDigest)}.
 *
 * <p>Implementations must implement equals and hashCode.
 */
public interface Key {
  /**
   * Shared charset for turning strings into digest bytes; Option encodes its key with it.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
