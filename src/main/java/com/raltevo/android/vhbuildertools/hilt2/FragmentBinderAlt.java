/*
 * Assigns the given ImageResourceLoader straight to a RejigBrandsFragment's imageResourceLoader
 * field, replacing whatever value it held.
 */
package com.raltevo.android.vhbuildertools.hilt2;

import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;

public abstract class FragmentBinderAlt {
    public static void bindContext(RejigBrandsFragment rejigBrandsFragment, ImageResourceLoader imageResourceLoader) {
        rejigBrandsFragment.imageResourceLoader = imageResourceLoader;
    }
}
