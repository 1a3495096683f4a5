package com.raltevo.android.vhbuildertools.schedulers2;

import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Maps the main, io and computation slots of DispatcherProvider onto the matching
 * kotlinx.coroutines Dispatchers.
 */
public final class SchedulerProvider implements DispatcherProvider {

    public CoroutineDispatcher getMainScheduler() {
        return Dispatchers.getMain();
    }

    public CoroutineDispatcher getIoScheduler() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher getComputationScheduler() {
        return Dispatchers.getDefault();
    }
}
