/*
 * Supplies a StateHandler from AnalyticsModule.createAnalyticState; StoreFactory and
 * AnalyticStoreFactory take it as the input after the ActionHandler.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.cs.StateHandler;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class StateHandlerFactory implements ModuleMarker {
    public static StateHandler provideStateHandler(AnalyticsModule analyticsModule) {
        return (StateHandler) ProvisionChecks.checkNotNull(analyticsModule.createAnalyticState());
    }
}
