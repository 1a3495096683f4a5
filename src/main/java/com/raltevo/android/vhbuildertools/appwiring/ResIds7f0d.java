/*
 * Declares public static int fields whose values equal the hexadecimal digits of their names read
 * as one number. Since 0x7f0d0000 is 2131558400, id7f0d001d is 2131558400 + 29 = 2131558429. The
 * fields are not final, so they are not compile-time constants. They cannot serve as switch case
 * labels, and any code may reassign them, which changes the value every later reader sees.
 */
package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Declared abstract with only static members, so the fields are reached through the class name and
 * no instance is needed.
 */
public abstract class ResIds7f0d {
    /**
     * Declaration order cycles through three bands rather than ascending: low ids from 0x1d,
     * middle ids from 0x68 and high ids from 0x11b. A sorted listing must therefore be built by
     * value, not by position.
     */
    public static int id7f0d001d = 2131558429;
    public static int id7f0d0068 = 2131558504;
    /**
     * Worked check for the high band: 0x11b is 283, and 2131558400 + 283 = 2131558683.
     */
    public static int id7f0d011b = 2131558683;
    public static int id7f0d001e = 2131558430;
    public static int id7f0d0069 = 2131558505;
    public static int id7f0d011c = 2131558684;
    public static int id7f0d001f = 2131558431;
    public static int id7f0d006a = 2131558506;
    public static int id7f0d011f = 2131558687;
    public static int id7f0d0020 = 2131558432;
    public static int id7f0d006b = 2131558507;
    public static int id7f0d0122 = 2131558690;
    public static int id7f0d0021 = 2131558433;
    public static int id7f0d006c = 2131558508;
    public static int id7f0d0123 = 2131558691;
    public static int id7f0d0022 = 2131558434;
    public static int id7f0d0070 = 2131558512;
    public static int id7f0d0126 = 2131558694;
    public static int id7f0d0023 = 2131558435;
    public static int id7f0d0071 = 2131558513;
    public static int id7f0d012c = 2131558700;
    /**
     * The low band steps from 0x23 to 0x25 here. Values are not contiguous, so no index can be
     * derived by counting fields.
     */
    public static int id7f0d0025 = 2131558437;
    /**
     * The middle band jumps from 0x71 to 0xb9, which is 185, giving 2131558400 + 185 = 2131558585.
     */
    public static int id7f0d00b9 = 2131558585;
    public static int id7f0d012d = 2131558701;
    public static int id7f0d0026 = 2131558438;
    public static int id7f0d00bd = 2131558589;
    public static int id7f0d0130 = 2131558704;
    /**
     * The high band ends at 0x130 on the line above, and from here on the lines pair only low and
     * middle values.
     */
    public static int id7f0d0027 = 2131558439;
    public static int id7f0d00bf = 2131558591;
    public static int id7f0d0028 = 2131558440;
    public static int id7f0d00c0 = 2131558592;
    public static int id7f0d0029 = 2131558441;
    public static int id7f0d00c2 = 2131558594;
    public static int id7f0d002a = 2131558442;
    public static int id7f0d00c3 = 2131558595;
    public static int id7f0d002b = 2131558443;
    public static int id7f0d00c4 = 2131558596;
    public static int id7f0d002c = 2131558444;
    public static int id7f0d00c6 = 2131558598;
    public static int id7f0d002d = 2131558445;
    public static int id7f0d00cb = 2131558603;
    public static int id7f0d002e = 2131558446;
    public static int id7f0d00ce = 2131558606;
    public static int id7f0d002f = 2131558447;
    public static int id7f0d00cf = 2131558607;
    public static int id7f0d0030 = 2131558448;
    public static int id7f0d00d1 = 2131558609;
    public static int id7f0d0031 = 2131558449;
    public static int id7f0d00d3 = 2131558611;
    public static int id7f0d0032 = 2131558450;
    public static int id7f0d00d4 = 2131558612;
    public static int id7f0d0033 = 2131558451;
    public static int id7f0d00d5 = 2131558613;
    public static int id7f0d0035 = 2131558453;
    public static int id7f0d00d6 = 2131558614;
    public static int id7f0d0036 = 2131558454;
    public static int id7f0d00d8 = 2131558616;
    public static int id7f0d0037 = 2131558455;
    public static int id7f0d00da = 2131558618;
    public static int id7f0d003b = 2131558459;
    public static int id7f0d00dd = 2131558621;
    /**
     * The low band continues past 0x3b to 0x4b, which is 75, giving 2131558475.
     */
    public static int id7f0d004b = 2131558475;
    public static int id7f0d00de = 2131558622;
    public static int id7f0d004c = 2131558476;
    public static int id7f0d00df = 2131558623;
    public static int id7f0d004d = 2131558477;
    public static int id7f0d00e0 = 2131558624;
    public static int id7f0d004f = 2131558479;
    public static int id7f0d00e6 = 2131558630;
    public static int id7f0d0050 = 2131558480;
    public static int id7f0d00ec = 2131558636;
    public static int id7f0d0051 = 2131558481;
    public static int id7f0d00f1 = 2131558641;
    public static int id7f0d0052 = 2131558482;
    public static int id7f0d00f6 = 2131558646;
    public static int id7f0d0053 = 2131558483;
    public static int id7f0d00f8 = 2131558648;
    public static int id7f0d0054 = 2131558484;
    public static int id7f0d00f9 = 2131558649;
    public static int id7f0d0055 = 2131558485;
    public static int id7f0d00fa = 2131558650;
    public static int id7f0d0056 = 2131558486;
    public static int id7f0d00fb = 2131558651;
    public static int id7f0d0057 = 2131558487;
    public static int id7f0d00fc = 2131558652;
    public static int id7f0d0058 = 2131558488;
    public static int id7f0d00fe = 2131558654;
    public static int id7f0d005a = 2131558490;
    /**
     * The middle band passes 0xff here: 0x100 is 256, giving 2131558656.
     */
    public static int id7f0d0100 = 2131558656;
    public static int id7f0d005b = 2131558491;
    public static int id7f0d0107 = 2131558663;
    public static int id7f0d005d = 2131558493;
    public static int id7f0d0108 = 2131558664;
    public static int id7f0d005e = 2131558494;
    public static int id7f0d0109 = 2131558665;
    public static int id7f0d005f = 2131558495;
    public static int id7f0d010a = 2131558666;
    public static int id7f0d0060 = 2131558496;
    public static int id7f0d010f = 2131558671;
    public static int id7f0d0061 = 2131558497;
    public static int id7f0d0113 = 2131558675;
    public static int id7f0d0062 = 2131558498;
    public static int id7f0d0114 = 2131558676;
    public static int id7f0d0063 = 2131558499;
    public static int id7f0d0115 = 2131558677;
    public static int id7f0d0064 = 2131558500;
    public static int id7f0d0116 = 2131558678;
    public static int id7f0d0065 = 2131558501;
    public static int id7f0d0118 = 2131558680;
    public static int id7f0d0066 = 2131558502;
    public static int id7f0d0119 = 2131558681;
    public static int id7f0d0067 = 2131558503;
    /**
     * Last field: 0x11a is 282, giving 2131558682, one below id7f0d011b declared near the top.
     */
    public static int id7f0d011a = 2131558682;
}
