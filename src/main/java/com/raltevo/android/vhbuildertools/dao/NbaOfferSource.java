package com.raltevo.android.vhbuildertools.dao;

import com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity;

import java.util.List;

/**
 * The stored next-best-action offers, read by their ids and written as a whole list.
 */
public interface NbaOfferSource {
    List<NBAOfferEntity> getByIds(List<String> ids);

    void insert(List<NBAOfferEntity> nbaOffers);
}
