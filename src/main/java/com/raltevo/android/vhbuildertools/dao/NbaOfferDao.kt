package com.raltevo.android.vhbuildertools.dao

import com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity

/**
 * Room DAO of the next-best-action offers; NbaOfferDaoImpl implements it.
 */
interface NbaOfferDao {

    fun deleteAll()

    fun getByIds(ids: List<String>): List<NBAOfferEntity>

    fun insert(entity: List<NBAOfferEntity>)

    fun upsert(list: List<NBAOfferEntity>) {
        deleteAll()
        insert(list)
    }
}
