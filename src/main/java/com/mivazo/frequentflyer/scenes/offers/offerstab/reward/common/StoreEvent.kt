package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common

/**
 * Event to be executed once the url is loaded.
 */
sealed class StoreEvent {

    /**
     * Primary event to be executed once the url is loaded.
     */
    object PrimaryEvent : StoreEvent()

    /**
     * Secondary event to be executed once the url is loaded.
     */
    object SecondaryEvent : StoreEvent()

    /**
     * Tertiary event to be executed once the url is loaded.
     */
    object TertiaryEvent : StoreEvent()
}
