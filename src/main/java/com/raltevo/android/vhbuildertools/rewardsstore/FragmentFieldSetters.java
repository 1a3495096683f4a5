/*
 * Writes the image loader and deep link router straight into a RewardsStoreFragment's fields, one
 * static setter each, letting callers fill them without a constructor.
 */
package com.raltevo.android.vhbuildertools.rewardsstore;

import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;

public abstract class FragmentFieldSetters {
    public static void setFirstDependency(RewardsStoreFragment fragment, ImageResourceLoader imageLoader) {
        fragment.imageResourceLoader = imageLoader;
    }

    public static void setSecondDependency(RewardsStoreFragment fragment, DeepLinkRouter navigator) {
        fragment.navigator = navigator;
    }
}
