/*
 * Contract for loyalty promotions. It activates a promotion for a membership number, lists
 * promotions with an optional forced refresh, finds one by id or by membership and code, and
 * clears its cache.
 */
package com.raltevo.android.vhbuildertools.loyalty;

import com.mivazo.frequentflyer.common.model.LoyaltyPromotion;
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.ActivationResponse;

import java.util.List;

public interface LoyaltyPromotionRepository {

    ActivationResponse activatePromotion(String membershipNumber, String promotionCode, String productName);

    List<LoyaltyPromotion> getPromotions(boolean isRefreshNeeded);

    LoyaltyPromotion getPromotionById(String id);

    LoyaltyPromotion getPromotion(String membershipNumber, String promotionCode);

    void clearCache();
}
