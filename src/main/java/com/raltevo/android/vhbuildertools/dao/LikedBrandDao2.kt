package com.raltevo.android.vhbuildertools.dao

import com.mivazo.frequentflyer.data.aem.local.entities.LikedBrandEntity
import com.raltevo.android.vhbuildertools.database.BaseDao

/**
 * Room DAO of the liked and disliked brands; LikedBrandDaoImpl implements it.
 */
interface LikedBrandDao2 : BaseDao<LikedBrandEntity> {

    fun getAll(): List<LikedBrandEntity>

    fun deleteAll()

    fun findByIdAndBrandType(id: String, brandType: String): LikedBrandEntity?

    // The names LocalDataStore calls them by.
    fun clearAll() = deleteAll()

    fun findLikedBrand(id: String, brandType: String): LikedBrandEntity? = findByIdAndBrandType(id, brandType)

    fun replaceAll(list: List<LikedBrandEntity>) {
        deleteAll()
        insertAll(list)
    }
}
