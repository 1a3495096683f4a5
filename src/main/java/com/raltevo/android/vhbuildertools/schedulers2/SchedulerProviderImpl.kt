package com.raltevo.android.vhbuildertools.schedulers2

import com.raltevo.android.vhbuildertools.ou.t

internal class SchedulerProviderImpl : SchedulerSource {
    /**
     * Both getters call through on every read, so nothing is held by this class.
     */
    override val ioScheduler: t
        get() = com.raltevo.android.vhbuildertools.lv.a.b()

    override val mainScheduler: t
        get() = com.raltevo.android.vhbuildertools.qu.a.a()
}
