/*
 * Static setters that inject dependencies into a MainActivity by assigning its fields directly:
 * one sets the Chrome tabs provider, one the error handler and one the resource provider. Each
 * setter writes only its own field, so the three calls are independent and may run in any order,
 * and calling one again replaces the earlier value.
 */
package com.raltevo.android.vhbuildertools.remoteconfig2;

import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.mivazo.frequentflyer.scenes.main.MainActivity;

public abstract class MainActivityInjector {

    public static void setPrimaryModule(
            MainActivity activity,
            ChromeTabsProvider chromeTabsProvider
    ) {
        activity.chromeTabsProvider = chromeTabsProvider;
    }

    public static void setSecondaryModule(
            MainActivity activity,
            ErrorHandler errorHandler
    ) {
        activity.errorHandler = errorHandler;
    }

    public static void setTertiaryModule(
            MainActivity activity,
            ResourceProvider resourceProvider
    ) {
        activity.resourceProvider = resourceProvider;
    }
}
