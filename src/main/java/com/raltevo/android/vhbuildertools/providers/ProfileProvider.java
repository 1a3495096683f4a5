/*
 * Holds one static provider method on an abstract class implementing ModuleMarker, so it is called
 * without any instance and takes its ActivityProviders as an argument.
 */
package com.raltevo.android.vhbuildertools.providers;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.window.WindowHelper;

public abstract class ProfileProvider implements ModuleMarker {
    /**
     * Binds the result of provideWindowHelper, taken through ProviderChecks.checkNotNull, as the
     * WindowHelper type.
     */
    public static WindowHelper provideProfile(ActivityProviders providers, Activity loggingClass) {
        return (WindowHelper) ProviderChecks.checkNotNull(providers.provideWindowHelper(loggingClass));
    }
}
