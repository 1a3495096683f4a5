/*
 * Sends a like or unlike for one brand, chosen by the brand's isLiked flag.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.LikedBrand
import java.util.concurrent.Callable

class LikedBrandTask(private val ipaasRepository: IpaasRepository, private val likedBrand: LikedBrand): Callable<Unit> {

    /**
     * call runs only updateLikedBrand, never toggle.
     */
    override fun call() = updateLikedBrand()

    fun toggle() {
        // toggle reads isLiked the opposite way from updateLikedBrand: a true flag here removes
        // the brand instead of liking it.
        if (likedBrand.isLiked)
            ipaasRepository.removeLikedBrand(likedBrand)
        else
            ipaasRepository.addLikedBrand(likedBrand)
    }

    fun updateLikedBrand() {
        if (likedBrand.isLiked) {
            ipaasRepository.likeBrand(likedBrand)
        } else {
            ipaasRepository.unlikeBrand(likedBrand)
        }
    }
}
