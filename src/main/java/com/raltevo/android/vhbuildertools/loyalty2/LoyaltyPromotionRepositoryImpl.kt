/*
 * Implements LoyaltyPromotionDao by forwarding each call to PromotionDao, imported as AemOfferDao.
 * replacePromotions deletes all rows and then inserts the new list, as two separate calls. A read
 * between them can see no promotions.
 */
package com.raltevo.android.vhbuildertools.loyalty2

import com.raltevo.android.vhbuildertools.dao.PromotionDao as AemOfferDao
import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity

class LoyaltyPromotionRepositoryImpl(
    private val aemOfferDao: AemOfferDao
) : LoyaltyPromotionDao {
    override fun clearPromotions() {
        aemOfferDao.deleteAllLoyaltyPromotions()
    }

    override fun savePromotion(loyaltyPromotion: LoyaltyPromotionEntity) {
        // Wraps the entity in a one-element list to reuse the batch insert.
        aemOfferDao.insertLoyaltyPromotions(listOf(loyaltyPromotion))
    }

    override fun getPromotions(): List<LoyaltyPromotionEntity> =
        aemOfferDao.getAllLoyaltyPromotions()

    override fun replacePromotions(loyaltyPromotions: List<LoyaltyPromotionEntity>) {
        aemOfferDao.deleteAllLoyaltyPromotions()
        aemOfferDao.insertLoyaltyPromotions(loyaltyPromotions)
    }

    /**
     * Returns null when the DAO finds no promotion with that code.
     */
    override fun findPromotionById(promotionCode: String): LoyaltyPromotionEntity? =
        aemOfferDao.getLoyaltyPromotionByCode(promotionCode)
}
