package com.raltevo.android.vhbuildertools.dao;

import java.util.List;

/**
 * These Lists are raw, so element types are fixed only by each implementation's casts.
 */
public interface NbaOfferSource {
    List getByIds(List ids);

    void insert(List nbaOffers);
}
