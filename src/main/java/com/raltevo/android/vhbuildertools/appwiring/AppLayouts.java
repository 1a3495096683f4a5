package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class AppLayouts {
    public static int pinTripDetailCollapsed = R.layout.pin_trip_detail_collapsed;
}
