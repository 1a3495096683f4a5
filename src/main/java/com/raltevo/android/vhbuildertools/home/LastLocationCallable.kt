/*
 * A Callable that reads the stored origin from the repository and wraps it in an Optional.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.Optional
import java.util.concurrent.Callable

class LastLocationCallable(
    private val ipaasRepository: IpaasRepository
) : Callable<Optional<Location>> {
    /**
     * A null from getOrigin becomes Optional.empty, so the result itself is never null.
     */
    override fun call(): Optional<Location> =
        ipaasRepository
            .getOrigin()
            ?.let { Optional.of(it) }
            ?: Optional.empty()
}
