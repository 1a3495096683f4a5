/*
 * Supplies the AnalyticsEventDispatcher that AppModule.provideAnalyticsEventDispatcher returns,
 * taking no other inputs; the result goes through ProvisionChecks.checkNotNull and a cast to the
 * dispatcher type.
 */
package com.raltevo.android.vhbuildertools.app2;

import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class AnalyticsEventDispatcherFactory implements ModuleMarker {
    public static AnalyticsEventDispatcher provideAnalyticsEventDispatcher(AppModule appModule) {
        return (AnalyticsEventDispatcher) ProvisionChecks.checkNotNull(appModule.provideAnalyticsEventDispatcher());
    }
}
