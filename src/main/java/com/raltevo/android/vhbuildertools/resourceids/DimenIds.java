/*
 * Holds nine dimension resource ids as non-final int statics. Any code can reassign them, and
 * every later read sees the new value.
 */
package com.raltevo.android.vhbuildertools.resourceids;

public abstract class DimenIds {
  public static int dimen7f07012b = 2131165483;

  public static int dimen7f070160 = 2131165536;

  public static int dimen7f070161 = 2131165537;

  public static int dimen7f070162 = 2131165538;

  public static int dimen7f07018d = 2131165581;

  public static int dimen7f070367 = 2131166055;

  public static int dimen7f0704a3 = 2131166371;

  public static int dimen7f0704f7 = 2131166455;

  public static int dimen7f0704f8 = 2131166456;
}
