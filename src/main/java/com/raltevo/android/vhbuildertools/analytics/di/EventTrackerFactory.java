/*
 * Adapts an AdobeTracker into an EventTracker via AnalyticsModule.createAdobeAdapter; the
 * AdobeTracker input is the type both StoreFactory and AnalyticStoreFactory return, and the result
 * is checked and cast.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.analytics4.EventTracker;
import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.tracking.AdobeTracker;

public abstract class EventTrackerFactory implements ModuleMarker {
    public static EventTracker provideEventTracker(AnalyticsModule analyticsModule, AdobeTracker adobeTracker) {
        return (EventTracker) ProvisionChecks.checkNotNull(analyticsModule.createAdobeAdapter(adobeTracker));
    }
}
