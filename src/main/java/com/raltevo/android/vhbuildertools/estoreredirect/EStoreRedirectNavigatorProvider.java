/*
 * Gets the redirect navigator from the module's provideView for the given activity and passes it
 * through ProviderChecks.requireProvided.
 */
package com.raltevo.android.vhbuildertools.estoreredirect;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;

public abstract class EStoreRedirectNavigatorProvider implements ProviderFactory {
    public static EStoreRedirectNavigator provideNavigator(PresenterModule module, Activity activity) {
        // The cast throws ClassCastException if provideView returns an object that is not an
        // EStoreRedirectNavigator.
        return (EStoreRedirectNavigator) ProviderChecks.requireProvided(module.provideView(activity));
    }
}
