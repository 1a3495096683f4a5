/*
 * Static holder of drawable resource ids for the login package. The numbered icons hold literal
 * integers, while the named fields copy their R.drawable values when the class loads.
 */
package com.raltevo.android.vhbuildertools.login;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class DrawableIds {
    /**
     * These literal ids, unlike the R.drawable fields below, do not follow changes to the resource
     * table.
     */
    public static int icon1 = 2131231052;
    public static int icon2 = 2131231053;
    public static int icon3 = 2131231054;
    public static int icon4 = 2131231055;
    public static int icon5 = 2131231056;
    public static int icon6 = 2131231234;
    public static int icon7 = 2131231420;
    public static int icon8 = 2131231428;

    public static int contactSupportIcon = R.drawable.contact_support_icon;
    public static int forgotPasswordIcon = R.drawable.forgot_password_icon;
    public static int forgotVelocityNumberIcon = R.drawable.forgot_velocity_number_icon;
    public static int headerImage = R.drawable.header_image;
    public static int loginIntroImage = R.drawable.login_intro_image;
    public static int supportPageIcon = R.drawable.support_page_icon;
}
