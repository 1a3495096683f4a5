/*
 * Builds the redirect presenter by passing a MerchantDetailPresenter to the module's
 * providePresenter and checking the result with ProviderChecks.requireProvided.
 */
package com.raltevo.android.vhbuildertools.estoreredirect;

import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;

public abstract class EStoreRedirectEntryPointProvider implements ProviderFactory {
    public static EStoreRedirectEntryPoint provideEntryPoint(PresenterModule module, MerchantDetailPresenter merchantDetailPresenter) {
        // The cast throws ClassCastException if the module returns an object that is not an
        // EStoreRedirectEntryPoint.
        return (EStoreRedirectEntryPoint) ProviderChecks.requireProvided(module.providePresenter(merchantDetailPresenter));
    }
}
