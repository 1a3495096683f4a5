/*
 * Wraps the repository's remote tab configuration fetch in a Callable, so the fetch runs only when
 * call is invoked, on whichever thread invokes it.
 */
package com.raltevo.android.vhbuildertools.remoteconfig2

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import java.util.concurrent.Callable

class RemoteTabConfigCallable(
    private val repository: IpaasRepository
) : Callable<RemoteTabConfig> {

    override fun call(): RemoteTabConfig {
        return repository.getRemoteTabConfig()
    }

}
