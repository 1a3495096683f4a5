/*
 * Contract of read and write operations over locally stored records. It offers three list reads
 * that each return a different record type, a method taking a list of ids that returns offers, a
 * single offer lookup by id, an insert that takes plain strings and returns offers, and update,
 * delete and clear operations with no result.
 */
package com.raltevo.android.vhbuildertools.dao;

import com.raltevo.android.vhbuildertools.mapping.OfferEntity;
import com.mivazo.frequentflyer.data.aem.api.model.RewardsStoreDto;
import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity;
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity;

import java.util.List;

/**
 * The locally stored offers, partner categories and rewards stores.
 */
public interface LikedBrandDao {

    List<RewardsStoreDto> getDislikedBrands();

    List<OfferEntity> getLikedBrands();

    List<PartnerCategoryEntity> getAllBrands();

    List<OfferEntity> filterBrands(List<String> ids);

    OfferEntity findBrandState(String brandId);

    List<OfferEntity> insertBrands(List<String> brands);

    void updateBrands(List<PartnerCategoryEntity> brands);

    void deleteBrands(List<AemContentEntity> brands);

    void clearBrands();
}
