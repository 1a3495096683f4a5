/*
 * Events the reward store screen sends to its view model.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson

sealed class RewardStoreEvent {
    object SessionStarted : RewardStoreEvent()

    object ShopReached : RewardStoreEvent()
}
