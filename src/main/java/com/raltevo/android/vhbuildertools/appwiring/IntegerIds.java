package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class IntegerIds {
    public static int minPhoneNumberLength = R.integer.minPhoneNumberLength;
    public static int minPostCodeLength = R.integer.minPostCodeLength;
    public static int minTextLength = R.integer.minTextLength;
    public static int minimum_fetch_interval_seconds = R.integer.minimum_fetch_interval_seconds;
    public static int phoneNumberLength = R.integer.phoneNumberLength;
}
