/*
 * Supplies a ChromeTabsProvider from ActivityProviders.provideDialogHelper for the given activity,
 * passed through ProviderChecks.checkNotNull and cast to that type.
 */
package com.raltevo.android.vhbuildertools.providers;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;

public abstract class OffersProvider implements ModuleMarker {
    public static ChromeTabsProvider provideOffers(ActivityProviders providers, Activity loggingClass) {
        return (ChromeTabsProvider) ProviderChecks.checkNotNull(providers.provideDialogHelper(loggingClass));
    }
}
