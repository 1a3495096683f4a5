/*
 * Keeps two color resource ids in mutable int statics, so readers see the value assigned last.
 */
package com.raltevo.android.vhbuildertools.resourceids;

public abstract class ColorIds {
  public static int color7f0600ea = 2131099882;

  public static int color7f0600ef = 2131099887;
}
