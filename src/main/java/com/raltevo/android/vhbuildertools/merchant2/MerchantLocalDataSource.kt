package com.raltevo.android.vhbuildertools.merchant2

import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity

/**
 * The stored merchants as the e-store repository reads and replaces them.
 */
interface MerchantLocalDataSource {

    fun deleteAll()

    fun getAll(): List<MerchantEntity>

    fun getByIds(likedMerchantIdentifiers: List<String>): List<MerchantEntity>

    fun getSpecialOffers(): List<MerchantEntity>

    fun getById(id: String): MerchantEntity

    fun replaceAll(merchants: List<MerchantEntity>)
}
