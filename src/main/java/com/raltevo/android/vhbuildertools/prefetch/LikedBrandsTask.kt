package com.raltevo.android.vhbuildertools.prefetch

import com.mivazo.frequentflyer.common.model.LikedBrand
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

/**
 * The member's liked brands, as the repository last loaded them.
 */
class LikedBrandsTask(private val ipaasRepository: IpaasRepository) : Callable<List<LikedBrand>> {
    override fun call(): List<LikedBrand> = ipaasRepository.getLikedBrands()
}
