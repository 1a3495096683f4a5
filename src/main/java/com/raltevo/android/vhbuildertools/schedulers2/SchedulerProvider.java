package com.raltevo.android.vhbuildertools.schedulers2;

import com.raltevo.android.vhbuildertools.dispatching.DispatcherProvider;
import com.raltevo.android.vhbuildertools.threading.ThreadDispatcher;
import com.raltevo.android.vhbuildertools.threading.ThreadDispatchers;

/**
 * Maps the main, io and computation slots of DispatcherProvider onto the matching
 * ThreadDispatchers factories.
 */
public final class SchedulerProvider implements DispatcherProvider {

    @Override
    public ThreadDispatcher getMainScheduler() {
        return ThreadDispatchers.main();
    }

    @Override
    public ThreadDispatcher getIoScheduler() {
        return ThreadDispatchers.io();
    }

    @Override
    public ThreadDispatcher getComputationScheduler() {
        return ThreadDispatchers.computation();
    }
}
