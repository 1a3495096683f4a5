/*
 * Joins two ResultCallback values into an AnalyticsForwarder through
 * RecorderModule.createRemoteLogger.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.forwarder.AnalyticsForwarder;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.callback2.ResultCallback;

public abstract class RemoteLoggerFactory implements ModuleMarker {
    public static AnalyticsForwarder provideRemoteLogger(RecorderModule recorderModule, ResultCallback resultCallback, ResultCallback resultCallback2) {
        // The callbacks go to the module in the order received, so swapping the two arguments
        // changes which one the module sees first.
        return (AnalyticsForwarder) ProvisionChecks.checkNotNull(recorderModule.createRemoteLogger(resultCallback, resultCallback2));
    }
}
