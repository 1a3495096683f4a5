package com.raltevo.android.vhbuildertools.offers2;

import com.mivazo.frequentflyer.common.model.AemContent;
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion;
import com.mivazo.frequentflyer.common.model.Offer;
import com.raltevo.android.vhbuildertools.nba.NBAOffer;
import com.mivazo.frequentflyer.common.model.PartnerCategory;
import com.mivazo.frequentflyer.common.model.RewardsStoreAem;
import com.mivazo.frequentflyer.data.aem.api.model.AemOffer;
import com.mivazo.frequentflyer.data.aem.api.model.CampaignBanner;
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion;

import java.util.List;

/**
 * Contract for offer data. Implementations decide how offers are fetched, cached, filtered, sorted
 * and merged, and what each boolean flag means.
 */
public interface OffersRepository {
    List<CampaignBanner> getAllOffers();

    List<RewardsStoreAem> getCachedOffers();

    long getLastUpdated();

    AemContent getAemContent2(String str);

    void clearOffers();

    boolean hasOffers(List<LoyaltyPromotion> list);

    List<PartnerCategory> loadOffers(boolean z);

    List<Offer> mapOffers(List<String> list);

    List<Offer> filterOffers(List<String> list);

    List<NBAOffer> sortOffers(List<String> list);

    SingleFeaturePromotion getFeaturedPromotion();

    List<Offer> selectOffers(List<LoyaltyPromotion> list, boolean z);

    List<Offer> mergeOffers(List<LoyaltyPromotion> list, boolean z, List<AemOffer> list2);
}
