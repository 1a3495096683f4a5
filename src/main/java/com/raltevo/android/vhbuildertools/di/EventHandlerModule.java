/*
 * Provides a DatabaseEventHandler by asking EventHandlerHolder.INSTANCE for a new ActionCollector
 * and passing it through ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.el.DatabaseEventHandler;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class EventHandlerModule implements ProviderFactory {

    public static DatabaseEventHandler provideEventHandler() {
        // Nothing is cached, so each call builds another handler.
        return (DatabaseEventHandler) ProvisionChecks.checkNotNull(EventHandlerHolder.INSTANCE.createEventHandler());
    }
}
