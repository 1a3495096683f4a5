/*
 * Holds one static setter for each of MainActivity's three injected fields. Each setter assigns
 * the field directly, so those Kotlin properties must stay non-private. The private constructor
 * blocks instances.
 */
package com.mivazo.frequentflyer.scenes.main;

import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider;
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;

/**
 * Members injector of MainActivity, one static setter per injected field; the app component's
 * activity component calls it.
 */
public final class MainActivity_MembersInjector {
    private MainActivity_MembersInjector() {
    }

    public static void injectChromeTabsProvider(MainActivity instance, ChromeTabsProvider chromeTabsProvider) {
        instance.chromeTabsProvider = chromeTabsProvider;
    }

    public static void injectErrorHandler(MainActivity instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectResourceProvider(MainActivity instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }
}
