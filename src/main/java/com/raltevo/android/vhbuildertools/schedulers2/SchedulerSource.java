package com.raltevo.android.vhbuildertools.schedulers2;

import com.raltevo.android.vhbuildertools.reactive.WorkScheduler;

/**
 * Supplies WorkScheduler instances for main and I/O work. It has no computation scheduler.
 */
public interface SchedulerSource {
    WorkScheduler getMainScheduler();

    WorkScheduler getIoScheduler();
}
