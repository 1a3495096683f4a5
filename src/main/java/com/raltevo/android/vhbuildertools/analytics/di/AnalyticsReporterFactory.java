/*
 * Yields a Listener built from the Application, an AdobeAnalyticsTracker and the
 * AnalyticConfiguration, all handed in that order to AnalyticsModule.createAnalyticsReporter.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import android.app.Application;

import com.raltevo.android.vhbuildertools.analytics6.AdobeAnalyticsTracker;
import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.analytics9.Listener;

public abstract class AnalyticsReporterFactory implements ModuleMarker {
    public static Listener provideAnalyticsReporter(AnalyticsModule analyticsModule, Application application, AdobeAnalyticsTracker adobeAnalyticsTracker, AnalyticConfiguration analyticConfiguration) {
        // Its Listener type matches the three Listener parameters of CompositeReporterFactory, as
        // do the results of RemoteLoggerReporterFactory and TealiumReporterFactory.
        return (Listener) ProvisionChecks.checkNotNull(analyticsModule.createAnalyticsReporter(application, adobeAnalyticsTracker, analyticConfiguration));
    }
}
