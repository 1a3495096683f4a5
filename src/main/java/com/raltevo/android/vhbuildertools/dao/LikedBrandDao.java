package com.raltevo.android.vhbuildertools.dao;

import com.raltevo.android.vhbuildertools.mapping.OfferEntity;

import java.util.List;

/**
 * List parameters and results are raw, so element types are not checked at compile time.
 */
public interface LikedBrandDao {

    List getDislikedBrands();

    List getLikedBrands();

    List getAllBrands();

    List filterBrands(List ids);

    OfferEntity findBrandState(String brandId);

    List insertBrands(List brands);

    void updateBrands(List brands);

    void deleteBrands(List brands);

    void clearBrands();
}
