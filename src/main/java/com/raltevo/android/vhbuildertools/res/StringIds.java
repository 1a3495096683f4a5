/*
 * Holds integer ids as public static fields. Nineteen numbered fields carry fixed numeric
 * literals. The named fields are copied from R.string of the appwiring package when this class
 * initializes. None of the fields are final, so any code that assigns one changes the value for
 * every later reader.
 */
package com.raltevo.android.vhbuildertools.res;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class StringIds {
    /**
     * The numbered fields keep their literal values no matter what R holds. Unlike the named
     * fields below, nothing links them to a string resource name.
     */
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

    /**
     * Each value is copied from the R.string field of the same name, so renaming or removing that
     * string resource breaks compilation here rather than at run time.
     */
    public static int BEFORE_YOU_START = R.string.BEFORE_YOU_START;
    public static int BUTTON_OK = R.string.BUTTON_OK;
    public static int ENABLED_POINTS_TC = R.string.ENABLED_POINTS_TC;
    public static int ENABLE_POINTS_DESCRIPTION = R.string.ENABLE_POINTS_DESCRIPTION;
    public static int ENABLE_POINTS_TERMS_AND_CONDITION = R.string.ENABLE_POINTS_TERMS_AND_CONDITION;
    public static int defaultActionLabel = R.string.defaultActionLabel;
    public static int editLabel = R.string.editLabel;
    public static int howItWorksButton = R.string.howItWorksButton;
    public static int howItWorksTitle = R.string.howItWorksTitle;
    public static int noCardSubtitle = R.string.noCardSubtitle;
    public static int noCardTitle = R.string.noCardTitle;
    public static int nothingRedeemableSubtitle = R.string.nothingRedeemableSubtitle;
    public static int nothingRedeemableTitle = R.string.nothingRedeemableTitle;
    public static int redeemableActionLabel = R.string.redeemableActionLabel;
    public static int redeemableSubtitle = R.string.redeemableSubtitle;
    public static int redeemableTitle = R.string.redeemableTitle;
    public static int welcomeDescription = R.string.welcomeDescription;
    public static int welcomePrimaryAction = R.string.welcomePrimaryAction;
    public static int welcomeSecondaryAction = R.string.welcomeSecondaryAction;
    public static int welcomeTitle = R.string.welcomeTitle;
}
