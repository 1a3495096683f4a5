package com.raltevo.android.vhbuildertools.res;

/**
 * String resource ids stored as plain ints. Each value must match the generated resource table, so
 * regenerate or update these whenever the string resources change.
 */
public abstract class StringIds {
    public static int string1 = 2131952102;
    public static int string2 = 2131952103;
    public static int string3 = 2131952535;
    public static int string4 = 2131952536;
    public static int string5 = 2131952537;
    public static int string6 = 2131952538;
    public static int string7 = 2131952539;
    public static int string8 = 2131952606;
    public static int string9 = 2131952607;
    public static int string10 = 2131952608;
    public static int string11 = 2131952609;
    public static int string12 = 2131952610;
    public static int string13 = 2131952611;
    public static int string14 = 2131952612;
    public static int string15 = 2131952613;
    public static int string16 = 2131952614;
    public static int string17 = 2131952615;
    public static int string18 = 2131952616;
    public static int string19 = 2131952617;
}
