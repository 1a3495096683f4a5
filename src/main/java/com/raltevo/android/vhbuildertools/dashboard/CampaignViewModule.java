package com.raltevo.android.vhbuildertools.dashboard;

/**
 * Static provider only; a result that is not a PromotionsHomeView fails the cast with
 * ClassCastException.
 */
public abstract class CampaignViewModule implements com.raltevo.android.vhbuildertools.mu.d {
    public static PromotionsHomeView provideView(PromotionsModule module, HomePresenter presenter) {
        return (PromotionsHomeView) com.raltevo.android.vhbuildertools.mu.c.c(module.provideHomeView(presenter));
    }
}
