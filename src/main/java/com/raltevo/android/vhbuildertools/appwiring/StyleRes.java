package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class StyleRes {
    public static int boldStyle = R.style.boldStyle;
    public static int bubbleTabText = R.style.bubbleTabText;
    public static int regularStyle = R.style.regularStyle;
    public static int textStyleBold = R.style.textStyleBold;
    public static int textStyleLarge = R.style.textStyleLarge;
    public static int textStyleLight = R.style.textStyleLight;
    public static int textStyleRegular = R.style.textStyleRegular;
    public static int textStyleSmall = R.style.textStyleSmall;
}
