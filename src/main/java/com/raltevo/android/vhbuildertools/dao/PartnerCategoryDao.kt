/*
 * Declares the partner category table's reads and writes; VffPreferencesDao is another name for
 * it.
 */
package com.raltevo.android.vhbuildertools.dao

import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity

/**
 * Room DAO of the partner categories; PartnerCategoryDaoImpl implements it.
 */
interface PartnerCategoryDao {

    fun deleteAll()

    fun getAll(): List<PartnerCategoryEntity>

    fun insert(entity: List<PartnerCategoryEntity>)

    /**
     * Replaces every row with list, so an empty list clears the table.
     */
    fun upsert(list: List<PartnerCategoryEntity>) {
        deleteAll()
        insert(list)
    }
}

typealias VffPreferencesDao = PartnerCategoryDao
