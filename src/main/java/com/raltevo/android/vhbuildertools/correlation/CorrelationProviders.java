/*
 * Builds the list of cookie sources that correlation lookups search. The list holds one provider
 * that reads the default java.net CookieManager's store, or it is empty.
 */
package com.raltevo.android.vhbuildertools.correlation;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The places a correlation cookie can come from: the process's java.net cookie store, when the
 * app installed one.
 */
public abstract class CorrelationProviders {

    public static Collection<CorrelationProvider> fromContext(Context context) {
        List<CorrelationProvider> providers = new ArrayList<>();
        // When getDefault() is null or some other handler type, no provider is added and an empty
        // list is returned.
        if (CookieHandler.getDefault() instanceof CookieManager) {
            final CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            providers.add(new CorrelationProvider() {
                @Override
                public String findCookie(Collection<String> cookieNames) {
                    // The store is read on every call, so cookies added later are found; when
                    // several named cookies exist, store order decides which one is returned.
                    for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
                        if (cookieNames.contains(cookie.getName())) {
                            return cookie.getName() + "=" + cookie.getValue();
                        }
                    }
                    return null;
                }
            });
        }
        return providers;
    }
}
