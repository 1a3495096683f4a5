/*
 * Serves merchants from a local store and refreshes that store from a remote click source in two
 * cases: a cache miss in getMerchant, or a direct call to isEnabled. Each read maps stored
 * entities through toMerchant, so results follow the local store's order and contents. isEnabled
 * compares both sides sorted by id and, when they differ, swaps the whole local set through
 * replaceAll. Clicks are created on the remote side and leave the cache untouched.
 */
package com.raltevo.android.vhbuildertools.estore

import com.raltevo.android.vhbuildertools.estore2.EStoreClickSource
import com.raltevo.android.vhbuildertools.merchant2.MerchantLocalDataSource as MerchantDao
import com.raltevo.android.vhbuildertools.merchant.toMerchant
import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity
import com.mivazo.frequentflyer.common.model.EStoreClick
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.toEntity
import com.mivazo.frequentflyer.data.estore.api.model.CreateUserClickRequest

class MerchantRepositoryImpl(private val remoteDataSource: EStoreClickSource, private val localDataSource: MerchantDao) :
    EStoreRepository {

    override fun getMerchants(): List<Merchant> {
        val localData = localDataSource.getAll()
        return localData.map { entity -> entity.toMerchant() }
    }

    override fun getMerchantsByIds(likedMerchantIdentifiers: List<String>): List<Merchant> {
        return localDataSource.getByIds(likedMerchantIdentifiers).map { it.toMerchant() }
    }

    override fun getUserClicks(): List<Merchant> {
        // Returns merchants built from the local getSpecialOffers query, not from the remote click
        // source.
        return localDataSource.getSpecialOffers().map { it.toMerchant() }
    }

    override fun clearCache() {
        localDataSource.deleteAll()
    }

    override fun getMerchant(merchantId: String): Merchant {
        // On a cache miss the local merchants are refreshed from the remote source and looked up again
        val localData = localDataSource.getById(merchantId) ?: isEnabled().run { localDataSource.getById(merchantId) }
        // If the id is still absent after the refresh, meaning neither side has it, the method
        // throws a plain Exception instead of returning null.
        return localData?.let(MerchantEntity::toMerchant) ?: throw (Exception("Merchant is not found"))
    }

    override fun createUserClick(request: CreateUserClickRequest): EStoreClick {
        return remoteDataSource.createClick(request)
    }

    // Replaces the local merchants with the remote ones when they differ; returns true if the cache was replaced
    override fun isEnabled(): Boolean {
        // Both lists are sorted by id, so only their content decides whether the cache is
        // replaced. For example, remote [b, a] and local [a, b] compare equal and leave the cache
        // as it is.
        val remoteClicks = remoteDataSource.getClicks()
            .sortedBy { m -> m.id }
        val localClicks = localDataSource.getAll()
            .map(MerchantEntity::toMerchant)
            .sortedBy { m -> m.id }
        if (localClicks != remoteClicks) {
            localDataSource.replaceAll(remoteClicks.map(Merchant::toEntity))
            return true
        }
        return false
    }
}
