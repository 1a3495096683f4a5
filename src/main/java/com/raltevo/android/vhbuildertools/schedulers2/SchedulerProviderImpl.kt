/*
 * Supplies RxJava schedulers: the shared io() pool for blocking work and
 * AndroidSchedulers.mainThread() for the Android main thread.
 */
package com.raltevo.android.vhbuildertools.schedulers2

import io.reactivex.Scheduler

internal class SchedulerProviderImpl : SchedulerSource {
    override fun getIoScheduler(): Scheduler =
        io.reactivex.schedulers.Schedulers.io()

    override fun getMainScheduler(): Scheduler =
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}
