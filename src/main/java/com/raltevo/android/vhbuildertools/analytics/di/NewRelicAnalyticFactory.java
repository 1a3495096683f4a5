/*
 * Supplies a ResultCallback from RecorderModule.createNewRelicAnalytic without inputs; it shares
 * its type with the CrashlyticsFactory result, so either matches a ResultCallback parameter of
 * RemoteLoggerFactory.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.callback2.ResultCallback;

public abstract class NewRelicAnalyticFactory implements ModuleMarker {
    public static ResultCallback provideNewRelicAnalytic(RecorderModule recorderModule) {
        return (ResultCallback) ProvisionChecks.checkNotNull(recorderModule.createNewRelicAnalytic());
    }
}
