/*
 * Six mutable static ints equal to their names' hex digits. The set skips 0x04 and 0x06, so
 * 0x7f100007 is 2131755008 + 7 = 2131755015.
 */
package com.raltevo.android.vhbuildertools.appwiring;

public abstract class ResIds7f10 {
    public static int id7f100000 = 2131755008;
    public static int id7f100001 = 2131755009;
    public static int id7f100002 = 2131755010;
    public static int id7f100003 = 2131755011;
    public static int id7f100005 = 2131755013;
    public static int id7f100007 = 2131755015;
}
