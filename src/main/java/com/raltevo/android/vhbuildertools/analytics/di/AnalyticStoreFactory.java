/*
 * Combines an ActionHandler and a StateHandler into an AdobeTracker through
 * AnalyticsModule.createAnalyticStore.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.cs.ActionHandler;
import com.raltevo.android.vhbuildertools.cs.StateHandler;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.tracking.AdobeTracker;

public abstract class AnalyticStoreFactory implements ModuleMarker {
    public static AdobeTracker provideAnalyticStore(AnalyticsModule analyticsModule, ActionHandler actionHandler, StateHandler stateHandler) {
        // StoreFactory takes the same two inputs and yields the same type, but it calls
        // createStore, so each provider keeps its own module method.
        return (AdobeTracker) ProvisionChecks.checkNotNull(analyticsModule.createAnalyticStore(actionHandler, stateHandler));
    }
}
