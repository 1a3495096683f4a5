package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class FontIds {
    public static int spinnerFont = R.font.spinner_font;
    public static int timelineLabelFont = R.font.brand_semi_bold;
}
