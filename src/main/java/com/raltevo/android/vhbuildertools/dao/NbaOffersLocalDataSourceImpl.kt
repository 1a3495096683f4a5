package com.raltevo.android.vhbuildertools.dao

import com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity

/** The next-best-action offers kept on the device; each save replaces the stored ones. */
class NbaOffersLocalDataSourceImpl(private val nbaOfferDao: NbaOfferDao) : NbaOfferSource {

    override fun getByIds(ids: List<String>): List<NBAOfferEntity> = nbaOfferDao.getByIds(ids)

    override fun insert(nbaOffers: List<NBAOfferEntity>) = nbaOfferDao.upsert(nbaOffers)
}
