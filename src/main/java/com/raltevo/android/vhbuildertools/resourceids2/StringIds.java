/*
 * String resource ids as public static fields: thirteen fixed integer literals numbered in order,
 * then twelve named ids read from the appwiring R class.
 */
package com.raltevo.android.vhbuildertools.resourceids2;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class StringIds {
    /**
     * Fixed literals, not R references, so they do not change when R does.
     */
    public static int stringId1 = 2131951697;
    public static int stringId2 = 2131952091;
    public static int stringId3 = 2131952092;
    public static int stringId4 = 2131952093;
    public static int stringId5 = 2131952100;
    public static int stringId6 = 2131952105;
    public static int stringId7 = 2131952137;
    public static int stringId8 = 2131952141;
    public static int stringId9 = 2131952529;
    public static int stringId10 = 2131952632;
    public static int stringId11 = 2131952633;
    public static int stringId12 = 2131952634;
    public static int stringId13 = 2131952722;

    /**
     * Copied from R.string when the class initializes; the fields are not final, so a later
     * assignment anywhere changes what every reader sees.
     */
    public static int afternoon = R.string.afternoon;
    public static int back_arrow_content_description = R.string.back_arrow_content_description;
    public static int caseTitle = R.string.caseTitle;
    public static int component_loading_overlay_completing = R.string.component_loading_overlay_completing;
    public static int evening = R.string.evening;
    public static int hidePassword = R.string.hidePassword;
    public static int loading = R.string.loading;
    public static int morning = R.string.morning;
    public static int profileLoggedOutBottomTitle = R.string.profileLoggedOutBottomTitle;
    public static int profileLoggedOutTopTitle = R.string.profileLoggedOutTopTitle;
    public static int showPassword = R.string.showPassword;
    public static int topBarTitle = R.string.topBarTitle;
}
