package com.raltevo.android.vhbuildertools.imaging;

/**
 * The format to use for decoded Bitmap objects.
 */
public enum DecodeFormat {
  /**
   * DEFAULT is an alias for this constant, not a separate value.
   */
  PREFER_ARGB_8888,

  PREFER_RGB_565;

  /** The format used by default. */
  public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
