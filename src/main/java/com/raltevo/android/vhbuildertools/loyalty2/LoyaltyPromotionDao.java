/*
 * Access contract for stored loyalty promotion entities: reading all of them, clearing, replacing
 * the whole list, saving one, and finding one by string id.
 */
package com.raltevo.android.vhbuildertools.loyalty2;

import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity;

import java.util.List;

public interface LoyaltyPromotionDao {

    List<LoyaltyPromotionEntity> getPromotions();

    void clearPromotions();

    void replacePromotions(List<LoyaltyPromotionEntity> promotions);

    void savePromotion(LoyaltyPromotionEntity promotion);
    
    LoyaltyPromotionEntity findPromotionById(String promotionId);
}
