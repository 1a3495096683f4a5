/*
 * Drawable resource ids as public static fields: thirteen fixed integer literals numbered in
 * order, then twelve named ids read from the appwiring R class.
 */
package com.raltevo.android.vhbuildertools.resourceids2;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class DrawableIds {
    /**
     * Plain literals with no link to R, so they keep these values whatever R holds.
     */
    public static int drawableId1 = 2131230927;
    public static int drawableId2 = 2131231011;
    public static int drawableId3 = 2131231012;
    public static int drawableId4 = 2131231114;
    public static int drawableId5 = 2131231144;
    public static int drawableId6 = 2131231183;
    public static int drawableId7 = 2131231184;
    public static int drawableId8 = 2131231209;
    public static int drawableId9 = 2131231210;
    public static int drawableId10 = 2131231211;
    public static int drawableId11 = 2131231212;
    public static int drawableId12 = 2131231213;
    public static int drawableId13 = 2131231356;

    /**
     * Copied from R.drawable when this class initializes; like every field here it is not final,
     * so any caller can reassign it.
     */
    public static int beyond = R.drawable.beyond;
    public static int eyeClosedIcon = R.drawable.eye_closed_icon;
    public static int eyeOpenedIcon = R.drawable.eye_opened_icon;
    public static int gold = R.drawable.gold;
    public static int icon_arrow_left = R.drawable.icon_arrow_left;
    public static int loading = R.drawable.loading;
    public static int loadingSpinner = R.drawable.loading_spinner;
    public static int platinum = R.drawable.platinum;
    public static int profileIcon = R.drawable.profile_icon;
    public static int red = R.drawable.red;
    public static int silver = R.drawable.silver;
    public static int statusCreditsIcon = R.drawable.status_credits_icon;
}
