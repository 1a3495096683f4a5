/*
 * Contract for offer data. It reads campaign banners, cached rewards-store content and a
 * last-update time, and looks up content by promotion code. It also clears and reloads offers, and
 * turns loyalty promotions or identifier lists into mapped, filtered, sorted, selected or merged
 * offer lists.
 */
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

public interface OffersRepository {
    List<CampaignBanner> getAllOffers();

    List<RewardsStoreAem> getCachedOffers();

    /**
     * A long time value whose unit and base are set by implementations.
     */
    long getLastUpdated();

    AemContent getAemContent(String promoCode);

    void clearOffers();

    boolean hasOffers(List<LoyaltyPromotion> promotions);

    /**
     * The force flag passes the caller's reload request through; its effect lives in
     * implementations.
     */
    List<PartnerCategory> loadOffers(boolean force);

    List<Offer> mapOffers(List<String> likedBrandIdentifiers);

    List<Offer> filterOffers(List<String> promoCodes);

    List<NBAOffer> sortOffers(List<String> nbaOfferIds);

    SingleFeaturePromotion getFeaturedPromotion();

    List<Offer> selectOffers(List<LoyaltyPromotion> promotions, boolean fromRemote);

    /**
     * Takes promotions plus a separate featured-offer list and a featured flag; how they combine
     * is left to implementations.
     */
    List<Offer> mergeOffers(List<LoyaltyPromotion> promotions, boolean featured, List<AemOffer> adobeTargetFeaturedOffers);
}
