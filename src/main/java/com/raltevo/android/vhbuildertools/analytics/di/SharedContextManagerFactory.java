/*
 * Hands out the SharedContextManager that AnalyticsModule.getSharedContextManager returns, without
 * building one here; AdobeServiceFactory takes this type as one of its inputs.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager;

public abstract class SharedContextManagerFactory implements ModuleMarker {
    public static SharedContextManager provideSharedContextManager(AnalyticsModule analyticsModule) {
        return (SharedContextManager) ProvisionChecks.checkNotNull(analyticsModule.getSharedContextManager());
    }
}
