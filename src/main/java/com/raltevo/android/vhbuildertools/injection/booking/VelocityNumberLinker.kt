/*
 * Sends the stored link request through `VaitRepository`. `call` simply delegates to `linkNumber`,
 * so the link can run directly or as a `Callable` that returns `Unit`.
 */
package com.raltevo.android.vhbuildertools.injection.booking

import com.raltevo.android.vhbuildertools.vait.VaitRepository
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import java.util.concurrent.Callable

internal class VelocityNumberLinker(
    private val vaitRepository: VaitRepository,
    private val linkVelocityNumberRequest: LinkVelocityNumberRequest
) : Callable<Unit> {

    override fun call() = linkNumber()

    fun linkNumber (){
        vaitRepository.linkVelocityNumber(linkVelocityNumberRequest)
    }
}
