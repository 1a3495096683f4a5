/*
 * Reports whether the offers fragment feature is on, and it always is.
 */
package com.raltevo.android.vhbuildertools.fragments;

public abstract class FragmentFlags {

    public static boolean isEnabled() {
        return true;
    }
}
