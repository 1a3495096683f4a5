/*
 * Creates the AnalyticInstance from the Application and the AnalyticConfiguration via
 * AnalyticsModule.createAnalytics.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import android.app.Application;

import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration;
import com.raltevo.android.vhbuildertools.instance.AnalyticInstance;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class ApplicationEntryFactory implements ModuleMarker {
    public static AnalyticInstance provideAnalyticsCore(AnalyticsModule analyticsModule, Application application, AnalyticConfiguration analyticConfiguration) {
        // The instance returned here is the analyticsCore argument that AdobeServiceFactory takes,
        // so a configuration has to exist before either provider can run.
        return (AnalyticInstance) ProvisionChecks.checkNotNull(analyticsModule.createAnalytics(application, analyticConfiguration));
    }
}
