/*
 * Sets an OffersFragment's viewModelFactory field from outside the fragment, taking an
 * ImageResourceLoader as the value.
 */
package com.raltevo.android.vhbuildertools.fragments;

import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;

public abstract class FragmentFieldInjector {

    public static void setBaseField(OffersFragment fragment, ImageResourceLoader baseField) {
        fragment.viewModelFactory = baseField;
    }
}
