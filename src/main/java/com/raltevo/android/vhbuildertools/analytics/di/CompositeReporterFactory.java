/*
 * Gathers three Listener values into one AnalyticManager through
 * AnalyticsModule.createCompositeReporter.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.analytics9.Listener;

public abstract class CompositeReporterFactory implements ModuleMarker {
    public static AnalyticManager provideAnalyticManager(AnalyticsModule analyticsModule, Listener firstListener, Listener secondListener, Listener thirdListener) {
        // The listeners reach the module in the order received, and the same listener given twice
        // is passed on twice, since nothing here compares them.
        return (AnalyticManager) ProvisionChecks.checkNotNull(analyticsModule.createCompositeReporter(firstListener, secondListener, thirdListener));
    }
}
