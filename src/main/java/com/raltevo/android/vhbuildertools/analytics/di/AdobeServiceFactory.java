/*
 * Builds an AnalyticsTracker from three collaborators, the AnalyticInstance, a
 * SharedContextManager and an AnalyticConfiguration, all forwarded unchanged and in order to
 * AnalyticsModule.createAdobeService.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration;
import com.raltevo.android.vhbuildertools.instance.AnalyticInstance;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.analytics8.AnalyticsTracker;
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager;

public abstract class AdobeServiceFactory implements ModuleMarker {
    public static AnalyticsTracker provideAdobeService(AnalyticsModule analyticsModule, AnalyticInstance analyticsCore, SharedContextManager sharedContextManager, AnalyticConfiguration analyticConfiguration) {
        // The module's result goes through ProvisionChecks.checkNotNull and is then cast, so the
        // module method must keep returning an AnalyticsTracker or this line throws
        // ClassCastException.
        return (AnalyticsTracker) ProvisionChecks.checkNotNull(analyticsModule.createAdobeService(analyticsCore, sharedContextManager, analyticConfiguration));
    }
}
