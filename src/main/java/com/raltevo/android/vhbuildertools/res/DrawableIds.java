package com.raltevo.android.vhbuildertools.res;

/**
 * Drawable resource ids that must match the app's generated resource table.
 */
public abstract class DrawableIds {
    public static int drawable1 = 2131231099;
    public static int drawable2 = 2131231101;
    public static int drawable3 = 2131231104;
    public static int drawable4 = 2131231186;
    public static int drawable5 = 2131231187;
    public static int drawable6 = 2131231200;
    public static int drawable7 = 2131231364;
    public static int drawable8 = 2131231365;
}
