package com.raltevo.android.vhbuildertools.theme;

import com.raltevo.android.vhbuildertools.appwiring.R;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class AppStyles {
    public static int tooltipDialogTheme = R.style.tooltipDialogTheme;
}
