package com.raltevo.android.vhbuildertools.imaging;

/**
 * Strategies for persisting data in the cache.
 */
public enum EncodeStrategy {
  /**
   * The trailing comma after NONE is legal and adds no constant.
   */
  SOURCE,
  TRANSFORMED,
  NONE,
}
