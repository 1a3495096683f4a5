package com.raltevo.android.vhbuildertools.login;

/**
 * Fields are public and not final, so any caller may reassign these values.
 */
public abstract class DrawableIds {
    public static int icon1 = 2131231052;
    public static int icon2 = 2131231053;
    public static int icon3 = 2131231054;
    public static int icon4 = 2131231055;
    public static int icon5 = 2131231056;
    public static int icon6 = 2131231234;
    public static int icon7 = 2131231420;
    public static int icon8 = 2131231428;
}
