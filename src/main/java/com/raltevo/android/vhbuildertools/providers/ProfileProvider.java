package com.raltevo.android.vhbuildertools.providers;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.v.e;

public abstract class ProfileProvider implements ModuleMarker {
    /**
     * Binds the result of provideWindowHelper, taken through ProviderChecks.checkNotNull, as the e
     * type.
     */
    public static e provideProfile(ActivityProviders providers, Activity loggingClass) {
        return (e) ProviderChecks.checkNotNull(providers.provideWindowHelper(loggingClass));
    }
}
