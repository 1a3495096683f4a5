package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class ResIdsBlockU {
    public static int LOAD_CONTROLLER_LAYOUT = R.layout.load_controller_layout;
    public static int MSG_EXTENSION_CARD_VIEW = R.layout.msg_extension_card_view;
    public static int STATIC_BOX = R.layout.static_box;
    public static int STATIC_HOR_BOX = R.layout.static_hor_box;
    public static int THEME_DIALOG_LAYOUT = R.layout.theme_dialog_layout;
}
