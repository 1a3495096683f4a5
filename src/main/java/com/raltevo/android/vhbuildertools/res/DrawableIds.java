/*
 * Holds integer ids as public static fields. The first eight are fixed numeric literals. The rest
 * are copied from R.drawable of the appwiring package when this class initializes.
 */
package com.raltevo.android.vhbuildertools.res;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class DrawableIds {
    public static int drawable1 = 2131231099;
    public static int drawable2 = 2131231101;
    public static int drawable3 = 2131231104;
    public static int drawable4 = 2131231186;
    public static int drawable5 = 2131231187;
    public static int drawable6 = 2131231200;
    public static int drawable7 = 2131231364;
    public static int drawable8 = 2131231365;

    /**
     * These fields are not final, so any code that writes one changes the id every later reader
     * sees. Renaming a drawable in R breaks compilation here.
     */
    public static int OPT_IN_SUCCESS = R.drawable.opt_in_success;
    public static int cardTrailingIcon = R.drawable.card_trailing_icon;
    public static int noCardIcon = R.drawable.no_card_icon;
    public static int nothingRedeemableIcon = R.drawable.nothing_redeemable_icon;
    public static int redeemableIcon = R.drawable.redeemable_icon;
    public static int stepLinkIcon = R.drawable.step_link_icon;
    public static int stepRedeemIcon = R.drawable.step_redeem_icon;
    public static int stepShopIcon = R.drawable.step_shop_icon;
    public static int welcomeImage = R.drawable.welcome_image;
}
