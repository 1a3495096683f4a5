/*
 * Declares one inject method for EStoreRedirectActivity, which a component implementing this type
 * carries out.
 */
package com.raltevo.android.vhbuildertools.estoreredirect;

import com.mivazo.frequentflyer.scenes.offers.estore.redirectscreen.EStoreRedirectActivity;

public interface EStoreRedirectInjector {
    void inject(EStoreRedirectActivity eStoreRedirectActivity);
}
