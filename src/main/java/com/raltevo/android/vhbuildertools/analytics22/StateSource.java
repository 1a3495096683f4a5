/*
 * Declares a read side made of RxJava Observable streams: typed lists of offers and banners, one
 * label stream, a string-list stream chosen by name, and an untyped default list.
 */
package com.raltevo.android.vhbuildertools.analytics22;

import com.mivazo.frequentflyer.common.model.PointsBoosterLabel;
import com.mivazo.frequentflyer.data.aem.api.model.AemOffer;
import com.mivazo.frequentflyer.data.aem.api.model.CampaignBanner;
import io.reactivex.Observable;

import java.util.List;

public interface StateSource {
    Observable<List<AemOffer>> getOfferState();

    Observable<PointsBoosterLabel> getRewardState();

    Observable<List<CampaignBanner>> getCardState();

    /**
     * Returns the state stream for the provided [name].
     */
    Observable<List<String>> getStateFor(String name);

    Observable<List<Object>> getDefaultState();
}
