/*
 * Declares the Room queries for the MerchantEntity table: reading all rows, rows with specialOffer
 * set, rows by identifier, deleting every row, and swapping the whole table in one transaction.
 */
package com.raltevo.android.vhbuildertools.merchant2

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.raltevo.android.vhbuildertools.database.BaseDao
import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity

@Dao
interface MerchantDao : BaseDao<MerchantEntity> {

    @Query("SELECT * FROM MerchantEntity WHERE specialOffer = 1")
    fun getMerchantIds(): List<MerchantEntity>

    @Query("SELECT * FROM MerchantEntity")
    fun getMerchants(): List<MerchantEntity>

    @Query("SELECT * FROM MerchantEntity WHERE identifier IN (:likedMerchantIdentifiers)")
    fun getMerchantsByLikedIds(likedMerchantIdentifiers: List<String>): List<MerchantEntity>

    @Query("SELECT * FROM MerchantEntity WHERE identifier = :id LIMIT 1")
    fun getMerchantById(id: String): MerchantEntity

    @Query("DELETE FROM MerchantEntity")
    fun clear()

    @Transaction
    fun replaceAll(merchants: List<MerchantEntity>) {
        clear()
        insertAll(merchants)
    }

}
