package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class MenuIds {
    public static int linkBookingMenu = R.menu.link_booking_menu;
}
