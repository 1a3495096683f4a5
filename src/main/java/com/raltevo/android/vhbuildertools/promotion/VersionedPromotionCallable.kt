package com.raltevo.android.vhbuildertools.promotion

import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import java.util.concurrent.Callable

/**
 * `VersionedPromotionCallable` is a Callable task that retrieves a featured promotional offer
 * from [OffersRepository], but only if the promotion's app version matches the current app version.
 */
class VersionedPromotionCallable(
    private val repository: OffersRepository,
    private val appVersion: String,
) : Callable<SingleFeaturePromotion?> {
    /**
     * Returns null when the repository has none, or when its appVersion differs from this one by
     * exact string equality.
     */
    override fun call(): SingleFeaturePromotion? {
        val data = repository.getFeaturedPromotion()
        return if (data != null && data.appVersion == appVersion) data.clearPromotionFields() else null
    }

    /**
     * Only backgroundColorResourceId is replaced. AppColors.accentColor is read each time this runs.
     */
    private fun SingleFeaturePromotion.clearPromotionFields(): SingleFeaturePromotion {
        val accentColor = AppColors.accentColor
        return copy(
            backgroundColorResourceId = accentColor,
        )
    }
}
