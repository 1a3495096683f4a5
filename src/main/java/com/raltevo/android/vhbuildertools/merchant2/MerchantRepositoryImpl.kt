/*
 * Adapts MerchantDao to MerchantLocalDataSource by forwarding each call unchanged, with no caching
 * or mapping of entities in between.
 */
package com.raltevo.android.vhbuildertools.merchant2

import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity

class MerchantRepositoryImpl(private val dao: MerchantDao) : MerchantLocalDataSource {

    override fun deleteAll() = dao.clear()

    override fun getAll(): List<MerchantEntity> = dao.getMerchants()

    override fun getByIds(likedMerchantIdentifiers: List<String>): List<MerchantEntity> = dao.getMerchantsByLikedIds(likedMerchantIdentifiers)

    /**
     * It returns the stored merchants that carry a special offer.
     */
    override fun getSpecialOffers(): List<MerchantEntity> = dao.getMerchantIds()

    override fun getById(id: String): MerchantEntity = dao.getMerchantById(id)

    /**
     * Delegates to the DAO's transactional replaceAll, so the clear and the insert stay atomic
     * instead of being two separate calls here.
     */
    override fun replaceAll(merchants: List<MerchantEntity>) = dao.replaceAll(merchants)

}
