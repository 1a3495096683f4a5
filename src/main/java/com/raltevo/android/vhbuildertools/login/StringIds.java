package com.raltevo.android.vhbuildertools.login;

/**
 * These fields are public static but not final, so they are not compile-time constants: they
 * cannot serve as switch case labels, and any code may reassign them.
 */
public abstract class StringIds {
    public static int stringRes01  = 2131951763;
    public static int stringRes02  = 2131951768;
    public static int stringRes03  = 2131951770;
    public static int stringRes04  = 2131951773;
    public static int stringRes05  = 2131951774;
    public static int stringRes06  = 2131951775;
    public static int stringRes07  = 2131951779;
    public static int stringRes08  = 2131951780;
    public static int stringRes09 = 2131951784;
    public static int stringRes10 = 2131951785;
    public static int stringRes11 = 2131951787;
    public static int stringRes12 = 2131951820;
    public static int stringRes13 = 2131951821;
    public static int stringRes14 = 2131951823;
    public static int stringRes15 = 2131951960;
    public static int stringRes16 = 2131951961;
    public static int stringRes17 = 2131952095;
    public static int stringRes18 = 2131952096;
    public static int stringRes19 = 2131952097;
    public static int stringRes20 = 2131952098;
    public static int stringRes21 = 2131952099;
    public static int stringRes22 = 2131952109;
    public static int stringRes23 = 2131952110;
    public static int stringRes24 = 2131952111;
    public static int stringRes25 = 2131952139;
    public static int stringRes26 = 2131952140;
    public static int stringRes27 = 2131952269;
    public static int stringRes28 = 2131952270;
    public static int stringRes29 = 2131952271;
    public static int stringRes30 = 2131952273;
    public static int stringRes31 = 2131952274;
    public static int stringRes32 = 2131952275;
    public static int stringRes33 = 2131952276;
    public static int stringRes34 = 2131952277;
    public static int stringRes35 = 2131952278;
    public static int stringRes36 = 2131952279;
    public static int stringRes37 = 2131952280;
    public static int stringRes38 = 2131952281;
    public static int stringRes39 = 2131952282;
    public static int stringRes40 = 2131952360;
    public static int stringRes41 = 2131952516;
    public static int stringRes42 = 2131952517;
    public static int stringRes43 = 2131952518;
    public static int stringRes44 = 2131952519;
    public static int stringRes45 = 2131952520;
    public static int stringRes46 = 2131952521;
    public static int stringRes47 = 2131952522;
    public static int stringRes48 = 2131952523;
    public static int stringRes49 = 2131952524;
    public static int stringRes50 = 2131952525;
    public static int stringRes51 = 2131952526;
    public static int stringRes52 = 2131952527;
    public static int stringRes53 = 2131952591;
    public static int stringRes54 = 2131952592;
    public static int stringRes55 = 2131952593;
    public static int stringRes56 = 2131952594;
    public static int stringRes57 = 2131952595;
    public static int stringRes58 = 2131952596;
    public static int stringRes59 = 2131952597;
    public static int stringRes60 = 2131952598;
}
