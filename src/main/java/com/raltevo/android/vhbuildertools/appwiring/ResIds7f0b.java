/*
 * Four mutable static ints, each equal to the hex digits of its name; for example, 0x7f0b0011 =
 * 2131427345.
 */
package com.raltevo.android.vhbuildertools.appwiring;

public abstract class ResIds7f0b {
    public static int id7f0b0011 = 2131427345;
    public static int id7f0b0012 = 2131427346;
    public static int id7f0b0013 = 2131427347;
    public static int id7f0b0053 = 2131427411;
}
