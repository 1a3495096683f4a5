/*
 * Provides the ResultListener, which is the error recorder made by provideErrorRecorder on the
 * supplied AnalyticsModule.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.events3.ResultListener;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class ResultListenerModule implements ProviderFactory {

    public static ResultListener provideResultListener(
            AnalyticsModule module
    ) {
        // ResultListener is also a parameter of AnalyticsSinkModule. checkNotNull runs before the
        // cast.
        return (ResultListener) ProvisionChecks.checkNotNull(module.provideErrorRecorder());
    }
}
