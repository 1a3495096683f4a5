package com.mivazo.frequentflyer.scenes.compose.offer_list;

/**
 * Injects NBAOffersVerticalListActivity's fields; the activity component implements it.
 */
public interface NBAOffersVerticalListActivity_GeneratedInjector {
    void injectNBAOffersVerticalListActivity(NBAOffersVerticalListActivity activity);
}
