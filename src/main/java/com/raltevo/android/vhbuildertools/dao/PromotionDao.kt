/*
 * Declares the reads and writes for offer content and loyalty promotions. The default methods
 * build whole saves from the per-table calls, and AemContentDao names the same interface.
 */
package com.raltevo.android.vhbuildertools.dao

import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity
import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity
import com.raltevo.android.vhbuildertools.mapping.OfferEntity

/**
 * Room DAO of the offer content and its loyalty promotions; PromotionDaoImpl implements it.
 */
interface PromotionDao {

    fun insertAemContents(items: List<AemContentEntity>)

    fun insertLoyaltyPromotions(items: List<LoyaltyPromotionEntity>)

    fun updateLoyaltyPromotion(promotion: LoyaltyPromotionEntity)

    fun deleteAllAemContent()

    fun deleteAllLoyaltyPromotions()

    fun saveAllInTransaction(items: List<OfferEntity>) {
        insertAemContents(items.map { it.aemContentEntity })
        // Offers without a loyalty promotion add only their content row: three offers with one
        // promotion insert three content rows and one promotion row.
        insertLoyaltyPromotions(items.mapNotNull { it.loyaltyPromotionEntity })
    }

    fun refreshAllInTransaction(items: List<OfferEntity>) {
        // Both tables are emptied before the save, so afterwards they hold only items.
        deleteAllAemContent()
        deleteAllLoyaltyPromotions()
        saveAllInTransaction(items)
    }

    fun getAllAemContents(): List<OfferEntity>

    fun getAemContentByPromoCode(promoCode: String): OfferEntity?

    fun getAemContentsByPromoCodes(promoCode: List<String>): List<OfferEntity>

    fun getAemContentsByPartnerCodes(partnerCodes: List<String>): List<OfferEntity>

    fun getLoyaltyPromotionByCode(code: String): LoyaltyPromotionEntity?

    fun getAllLoyaltyPromotions(): List<LoyaltyPromotionEntity>
}

typealias AemContentDao = PromotionDao
