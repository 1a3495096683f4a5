package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration;
import com.raltevo.android.vhbuildertools.core.AnalyticsCore;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.service.AdobeService;
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager;

public abstract class AdobeServiceFactory implements ModuleMarker {
    /**
     * Core, shared context manager and configuration are forwarded in this order; the returned
     * service is the input TealiumReporterFactory takes.
     */
    public static AdobeService provideAdobeService(AnalyticsModule analyticsModule, AnalyticsCore analyticsCore, SharedContextManager sharedContextManager, AnalyticConfiguration analyticConfiguration) {
        return (AdobeService) ProvisionChecks.checkNotNull(analyticsModule.createAdobeService(analyticsCore, sharedContextManager, analyticConfiguration));
    }
}
