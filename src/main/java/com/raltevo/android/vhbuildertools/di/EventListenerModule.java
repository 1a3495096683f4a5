/*
 * Provides the EventListener, which is the event recorder made by provideEventRecorder on the
 * supplied AnalyticsModule, after ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.events4.EventListener;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class EventListenerModule implements ProviderFactory {

    public static EventListener provideEventListener(
            AnalyticsModule module
    ) {
        // The cast throws ClassCastException if the recorder is not an EventListener.
        return (EventListener) ProvisionChecks.checkNotNull(module.provideEventRecorder());
    }
}
