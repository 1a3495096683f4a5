/*
 * Combines an ActionHandler and a StateHandler into an AdobeTracker through
 * AnalyticsModule.createStore.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.cs.ActionHandler;
import com.raltevo.android.vhbuildertools.cs.StateHandler;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.tracking.AdobeTracker;

public abstract class StoreFactory implements ModuleMarker {
    public static AdobeTracker provideStore(AnalyticsModule analyticsModule, ActionHandler actionHandler, StateHandler stateHandler) {
        // AnalyticStoreFactory takes the same inputs and returns the same type but calls
        // createAnalyticStore, so changing the module method called here does not touch that
        // provider.
        return (AdobeTracker) ProvisionChecks.checkNotNull(analyticsModule.createStore(actionHandler, stateHandler));
    }
}
