/*
 * Holds drawable resource IDs as mutable static ints; three are literal values and noDataImage
 * comes from the generated R class.
 */
package com.raltevo.android.vhbuildertools.resources3;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class IconResources {

    public static int iconOne = 2131231318;
    public static int iconTwo = 2131231319;
    public static int iconThree = 2131231334;

    public static int noDataImage = R.drawable.no_data_image;
}
