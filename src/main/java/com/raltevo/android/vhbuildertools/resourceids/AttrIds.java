/*
 * Holds two attribute resource ids as non-final int statics that any code can reassign.
 */
package com.raltevo.android.vhbuildertools.resourceids;

public abstract class AttrIds {
  public static int attr7f0400fd = 2130968829;

  public static int attr7f040103 = 2130968835;
}
