/*
 * Nine view ids held as fixed integer literals in public static, non-final fields.
 */
package com.raltevo.android.vhbuildertools.resourceids2;

public abstract class ViewIds {
    /**
     * Unlike the drawable and string ids, none of these come from R.
     */
    public static int viewId1 = 2131296256;
    public static int viewId2 = 2131296257;
    public static int viewId3 = 2131296258;
    public static int viewId4 = 2131296260;
    public static int viewId5 = 2131296262;
    public static int viewId6 = 2131296263;
    public static int viewId7 = 2131296264;
    public static int viewId8 = 2131296266;
    public static int viewId9 = 2131296268;
}
