/*
 * Contract for filling a RewardStoreWebViewActivity's dependencies through a single inject call.
 */
package com.raltevo.android.vhbuildertools.rewardstore;

import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.RewardStoreWebViewActivity;

public interface RewardStoreInjector {

    void inject(final RewardStoreWebViewActivity activity);

}
