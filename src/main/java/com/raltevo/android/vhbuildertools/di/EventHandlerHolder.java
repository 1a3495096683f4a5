/*
 * Singleton factory whose createEventHandler returns a new ActionCollector, exposed as a
 * DatabaseEventHandler, on each call.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.el.ActionCollector;
import com.raltevo.android.vhbuildertools.el.DatabaseEventHandler;

public final class EventHandlerHolder {

    /**
     * Sole instance, since construction is private.
     */
    public static final EventHandlerHolder INSTANCE = new EventHandlerHolder();

    private EventHandlerHolder() {
    }

    public final DatabaseEventHandler createEventHandler() {
        return new ActionCollector();
    }
}
