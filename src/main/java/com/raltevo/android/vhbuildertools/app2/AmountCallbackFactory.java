/*
 * Provides an AmountCallback from a LoadTimeReporter via AppModule.provideAmountCallback, with the
 * module's result checked through ProvisionChecks.checkNotNull and cast to AmountCallback before
 * it is returned.
 */
package com.raltevo.android.vhbuildertools.app2;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.analytics.AmountCallback;
import com.raltevo.android.vhbuildertools.analytics.LoadTimeReporter;

public abstract class AmountCallbackFactory implements ModuleMarker {
    public static AmountCallback provideAmountCallback(AppModule appModule, LoadTimeReporter loadTimeReporter) {
        return (AmountCallback) ProvisionChecks.checkNotNull(appModule.provideAmountCallback(loadTimeReporter));
    }
}
