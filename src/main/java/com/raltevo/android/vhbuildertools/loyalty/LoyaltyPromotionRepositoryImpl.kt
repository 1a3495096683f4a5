/*
 * Caches loyalty promotions locally and fetches them through the member data source. getPromotions
 * serves the cache and, when asked, replaces it wholesale with remote data. getPromotion always
 * goes to the remote side and saves what it gets. getPromotionById reads only the cache, and
 * activation goes straight to the remote side.
 */
package com.raltevo.android.vhbuildertools.loyalty

import com.raltevo.android.vhbuildertools.datasource.MemberDataSource
import com.raltevo.android.vhbuildertools.estoreclient.FrameWriter
import com.raltevo.android.vhbuildertools.loyalty2.LoyaltyPromotionDao
import com.raltevo.android.vhbuildertools.mapping.toLoyaltyPromotion
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.toEntity
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.ActivationResponse

class LoyaltyPromotionRepositoryImpl(
    private val remoteDataSource: FrameWriter,
    private val localDataSource: LoyaltyPromotionDao,
    private val ipaasRemoteDataSource: MemberDataSource
) :
    LoyaltyPromotionRepository {

    // With updateCache the remote promotions replace the cached ones when they differ
    override fun getPromotions(updateCache: Boolean): List<LoyaltyPromotion> {
        val localData = localDataSource.getPromotions().map { it.toLoyaltyPromotion() }
        if (updateCache) {
            val remoteData = ipaasRemoteDataSource.getLikedBrands()
            // Both lists are sorted on promotionCode before comparing, so a reordered but
            // otherwise identical remote list leaves the cache untouched, and the cached copy is
            // returned.
            if (remoteData.sortedBy { it.promotionCode } != localData.sortedBy { it.promotionCode }) {
                localDataSource.replacePromotions(remoteData.map { it.toEntity() })
                return remoteData
            }
        }
        return localData
    }

    override fun getPromotion(promotionCode: String, promotionProvider: String): LoyaltyPromotion {
        return ipaasRemoteDataSource.getLoyaltyPromotion(promotionCode, promotionProvider).let {
            // The fetched promotion is saved to the cache and then returned unchanged. If the
            // remote call throws, savePromotion is never reached and the cache stays as it was.
            it.also { promotion ->
                localDataSource.savePromotion(promotion.toEntity())
            }
        }
    }

    override fun activatePromotion(
        membershipId: String,
        promotionCode: String,
        promotionProvider: String
    ): ActivationResponse {
        return ipaasRemoteDataSource.activateLoyaltyPromotion(membershipId, promotionCode, promotionProvider)
    }

    override fun getPromotionById(loyaltyPromoCode: String): LoyaltyPromotion? {
        // Returns null when the code has not been cached yet, for example before getPromotions or
        // getPromotion has stored it.
        return localDataSource.findPromotionById(loyaltyPromoCode)?.toLoyaltyPromotion()
    }

    override fun clearCache() {
        localDataSource.clearPromotions()
    }
}
