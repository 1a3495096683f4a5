/*
 * Wraps an AnalyticsForwarder, the type RemoteLoggerFactory returns, as a Listener via
 * AnalyticsModule.createRemoteLoggerReporter, linking the recorder chain to the Listener type
 * CompositeReporterFactory collects.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.forwarder.AnalyticsForwarder;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.analytics9.Listener;

public abstract class RemoteLoggerReporterFactory implements ModuleMarker {
    public static Listener provideRemoteLoggerReporter(AnalyticsModule analyticsModule, AnalyticsForwarder analyticsForwarder) {
        return (Listener) ProvisionChecks.checkNotNull(analyticsModule.createRemoteLoggerReporter(analyticsForwarder));
    }
}
