/*
 * Provides the AnalyticsSink by calling provideAnalytics on the supplied AnalyticsModule with the
 * event and result listeners.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.analytics.AnalyticsSink;
import com.raltevo.android.vhbuildertools.events4.EventListener;
import com.raltevo.android.vhbuildertools.events3.ResultListener;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class AnalyticsSinkModule implements ProviderFactory {

    public static AnalyticsSink provideAnalyticsSink(
            AnalyticsModule module,
            EventListener eventListener,
            ResultListener resultListener
    ) {
        // The module arrives as a parameter rather than a static singleton, so the caller chooses
        // which AnalyticsModule builds the sink. The cast throws ClassCastException on a result
        // that is not an AnalyticsSink.
        return (AnalyticsSink) ProvisionChecks.checkNotNull(module.provideAnalytics(eventListener, resultListener));
    }
}
