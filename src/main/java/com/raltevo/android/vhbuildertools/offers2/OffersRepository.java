package com.raltevo.android.vhbuildertools.offers2;

import com.mivazo.frequentflyer.common.model.AemContent;
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion;

import java.util.List;

/**
 * Contract for offer data. Implementations decide how offers are fetched, cached, filtered, sorted
 * and merged, and what each boolean flag means.
 */
public interface OffersRepository {
    List<AemContent> getAllOffers();

    List<AemContent> getCachedOffers();

    long getLastUpdated();

    AemContent getAemContent2(String str);

    void clearOffers();

    boolean hasOffers(List<AemContent> list);

    List<AemContent> loadOffers(boolean z);

    List<AemContent> mapOffers(List<com.mivazo.frequentflyer.common.model.AemContent> list);

    List<AemContent> filterOffers(List<AemContent> list);

    List<AemContent> sortOffers(List<AemContent> list);

    SingleFeaturePromotion getFeaturedPromotion();

    List<AemContent> selectOffers(List<AemContent> list, boolean z);

    List<AemContent> mergeOffers(List<AemContent> list, boolean z, List<AemContent> list2);
}
