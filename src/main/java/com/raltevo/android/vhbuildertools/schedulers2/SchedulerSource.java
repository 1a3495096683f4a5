package com.raltevo.android.vhbuildertools.schedulers2;

import io.reactivex.Scheduler;

/**
 * Supplies Scheduler instances for main and I/O work. It has no computation scheduler.
 */
public interface SchedulerSource {
    Scheduler getMainScheduler();

    Scheduler getIoScheduler();

    /** The main-thread scheduler, under the name callers ask for it by. */
    default Scheduler mainThread() {
        return getMainScheduler();
    }
}
