/*
 * Static setter that stores a DeepLinkRouter into a BiometricPinFragment's navigator field and
 * does nothing else.
 */
package com.raltevo.android.vhbuildertools.biometricpin;

import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;

public abstract class FragmentInjectionModule {

    public static void injectAnalytics(final BiometricPinFragment BiometricPinFragment, final DeepLinkRouter DeepLinkRouter) {
        BiometricPinFragment.navigator = DeepLinkRouter;
    }
}
