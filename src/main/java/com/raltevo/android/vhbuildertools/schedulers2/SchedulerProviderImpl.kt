package com.raltevo.android.vhbuildertools.schedulers2

import io.reactivex.Scheduler as t

internal class SchedulerProviderImpl : SchedulerSource {
    /**
     * Both getters call through on every read, so nothing is held by this class.
     */
    override fun getIoScheduler(): t =
        io.reactivex.schedulers.Schedulers.io()

    override fun getMainScheduler(): t =
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}
