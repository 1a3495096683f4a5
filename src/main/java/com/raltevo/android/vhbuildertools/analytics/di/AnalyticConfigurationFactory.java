/*
 * Produces the AnalyticConfiguration from an Android Context via
 * AnalyticsModule.toAnalyticConfiguration; this is the configuration type that the Adobe service,
 * analytics core and analytics reporter providers here take as input.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class AnalyticConfigurationFactory implements ModuleMarker {
    public static AnalyticConfiguration provideAnalyticConfiguration(AnalyticsModule analyticsModule, Context context) {
        return (AnalyticConfiguration) ProvisionChecks.checkNotNull(analyticsModule.toAnalyticConfiguration(context));
    }
}
