/*
 * Provides NewRelicAnalytics by calling provideNewRelicAnalytic on the supplied AnalyticsModule
 * with an AnalyticsSink.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.analytics.AnalyticsSink;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics;

public abstract class NewRelicAnalyticsModule implements ProviderFactory {

    public static NewRelicAnalytics provideNewRelicAnalytics(
            AnalyticsModule module,
            AnalyticsSink sink
    ) {
        // Needs an AnalyticsSink as input, the type AnalyticsSinkModule provides. The cast throws
        // ClassCastException on a result that is not a NewRelicAnalytics.
        return (NewRelicAnalytics) ProvisionChecks.checkNotNull(module.provideNewRelicAnalytic(sink));
    }
}
