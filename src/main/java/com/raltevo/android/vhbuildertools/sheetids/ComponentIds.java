package com.raltevo.android.vhbuildertools.sheetids;

import com.raltevo.android.vhbuildertools.appwiring.R;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class ComponentIds {
    public static int designBottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}
