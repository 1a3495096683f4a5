/*
 * Assigns the entry point from EStoreRedirectEntryPointProvider to the activity's presenter field
 * by direct field write.
 */
package com.raltevo.android.vhbuildertools.estoreredirect;

import com.mivazo.frequentflyer.scenes.offers.estore.redirectscreen.EStoreRedirectActivity;

public abstract class EStoreRedirectMembersInjector {
    /**
     * Any earlier presenter on the activity is overwritten, and a null argument is stored as
     * given.
     */
    public static void injectPresenter(EStoreRedirectActivity eStoreRedirectActivity, EStoreRedirectEntryPoint eStoreRedirectEntryPoint) {
        eStoreRedirectActivity.presenter = eStoreRedirectEntryPoint;
    }
}
