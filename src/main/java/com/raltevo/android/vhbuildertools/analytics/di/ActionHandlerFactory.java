/*
 * Supplies an ActionHandler by asking AnalyticsModule to create one and passing the result through
 * ProvisionChecks.checkNotNull before casting it to the declared type.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.cs.ActionHandler;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class ActionHandlerFactory implements ModuleMarker {
    public static ActionHandler provideActionHandler(AnalyticsModule analyticsModule) {
        return (ActionHandler) ProvisionChecks.checkNotNull(analyticsModule.createAnalyticAction());
    }
}
