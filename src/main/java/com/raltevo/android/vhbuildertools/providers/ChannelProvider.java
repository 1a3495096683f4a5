/*
 * Supplies an ObservableDispatcher from ActivityProviders.providePrimaryHelper for the given
 * activity, passed through ProviderChecks.checkNotNull and cast to that type.
 */
package com.raltevo.android.vhbuildertools.providers;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;

public abstract class ChannelProvider implements ModuleMarker {
    public static ObservableDispatcher provideChannel(ActivityProviders providers, Activity loggingClass) {
        return (ObservableDispatcher) ProviderChecks.checkNotNull(providers.providePrimaryHelper(loggingClass));
    }
}
