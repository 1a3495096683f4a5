/*
 * Provides one of the Listener values in this package by handing the tracker to
 * AnalyticsModule.createTealiumReporter, with the same ProvisionChecks step and cast as its
 * sibling providers.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.analytics9.Listener;
import com.raltevo.android.vhbuildertools.analytics8.AnalyticsTracker;

public abstract class TealiumReporterFactory implements ModuleMarker {
    /**
     * Needs an AnalyticsTracker, the type AdobeServiceFactory provides, and turns it into a Listener.
     */
    public static Listener provideTealiumReporter(AnalyticsModule analyticsModule, AnalyticsTracker adobeService) {
        // Only the module method separates this from RemoteLoggerReporterFactory and
        // AnalyticsReporterFactory, which yield the same Listener type.
        return (Listener) ProvisionChecks.checkNotNull(analyticsModule.createTealiumReporter(adobeService));
    }
}
