/*
 * One mutable static int, equal to 0x7f0f0000 = 2131689472.
 */
package com.raltevo.android.vhbuildertools.appwiring;

public abstract class ResIds7f0f {
    public static int id7f0f0000 = 2131689472;
}
