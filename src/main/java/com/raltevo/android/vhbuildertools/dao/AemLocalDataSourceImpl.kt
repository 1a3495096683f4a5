package com.raltevo.android.vhbuildertools.dao

import com.mivazo.frequentflyer.data.aem.api.model.RewardsStoreDto
import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity
import com.raltevo.android.vhbuildertools.mapping.OfferEntity

/**
 * The offers and partner categories kept on the device, read and written through their Room DAOs.
 */
class AemLocalDataSourceImpl(
    private val promotionDao: PromotionDao,
    private val partnerCategoryDao: PartnerCategoryDao,
) : LikedBrandDao {

    // No table keeps rewards stores, so none are found on the device.
    override fun getDislikedBrands(): List<RewardsStoreDto> = emptyList()

    override fun getLikedBrands(): List<OfferEntity> = promotionDao.getAllAemContents()

    override fun getAllBrands(): List<PartnerCategoryEntity> = partnerCategoryDao.getAll()

    /** The offers of the given partners. */
    override fun filterBrands(ids: List<String>): List<OfferEntity> = promotionDao.getAemContentsByPartnerCodes(ids)

    override fun findBrandState(brandId: String): OfferEntity? = promotionDao.getAemContentByPromoCode(brandId)

    /** The offers with the given promo codes. */
    override fun insertBrands(brands: List<String>): List<OfferEntity> = promotionDao.getAemContentsByPromoCodes(brands)

    override fun updateBrands(brands: List<PartnerCategoryEntity>) = partnerCategoryDao.upsert(brands)

    /** Replaces the stored offer content with [brands]. */
    override fun deleteBrands(brands: List<AemContentEntity>) {
        promotionDao.deleteAllAemContent()
        promotionDao.insertAemContents(brands)
    }

    override fun clearBrands() = promotionDao.deleteAllAemContent()
}
