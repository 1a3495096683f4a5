/*
 * Stores one drawable resource id in a non-final int static that callers can reassign.
 */
package com.raltevo.android.vhbuildertools.resourceids;

public abstract class DrawableIds {
  public static int drawable7f080252 = 2131231314;
}
