/*
 * Provides the Android WebView CookieManager obtained from NetworkModule.getCookieManager, after
 * ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import android.webkit.CookieManager;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class CookieModule implements ProviderFactory {

    public static CookieManager provideCookieManager() {
        // Takes no inputs and returns whatever NetworkModule hands back.
        return (CookieManager) ProvisionChecks.checkNotNull(NetworkModule.getCookieManager());
    }
}
