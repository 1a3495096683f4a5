/*
 * Writes the given ResourceProvider straight into the fragment's resourceProvider field, with no
 * null check or copy.
 */
package com.raltevo.android.vhbuildertools.appicon;

import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;

public abstract class AppIconPickerFragmentMembersInjector {
    public static void injectTracker(AppIconFragment appIconFragment, ResourceProvider resourceProvider) {
        appIconFragment.resourceProvider = resourceProvider;
    }
}
