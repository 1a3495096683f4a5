/*
 * Returns the image configuration straight from the repository. Any exception it throws propagates
 * to the caller.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.ImageConfig
import java.util.concurrent.Callable

class ImageConfigTask(private val ipaasRepository: IpaasRepository) :
    Callable<ImageConfig> {

    override fun call(): ImageConfig =
        ipaasRepository.getImageConfig()

}
