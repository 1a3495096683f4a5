/*
 * Holds string resource IDs in mutable static ints: five are literal values, while the empty-state
 * texts and the section title come from the generated R class.
 */
package com.raltevo.android.vhbuildertools.resources3;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class StringResources {
    public static int stringOne = 2131952050;
    public static int stringTwo = 2131952356;
    public static int stringThree = 2131952415;
    public static int stringFour = 2131952416;
    public static int stringFive = 2131952417;

    /**
     * None of these fields is final, so any code can reassign them at runtime and later readers
     * see the new value.
     */
    public static int emptyStateButtonLabel = R.string.emptyStateButtonLabel;
    public static int emptyStateMessage = R.string.emptyStateMessage;
    public static int emptyStateTitle = R.string.emptyStateTitle;
    public static int forYouSectionTitle = R.string.forYouSectionTitle;
}
