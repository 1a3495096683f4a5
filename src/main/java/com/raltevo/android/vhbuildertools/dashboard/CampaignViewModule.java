package com.raltevo.android.vhbuildertools.dashboard;

/**
 * Static provider only; a result that is not a PromotionsHomeView fails the cast with
 * ClassCastException.
 */
public abstract class CampaignViewModule implements com.raltevo.android.vhbuildertools.di.ModuleMarker {
    public static PromotionsHomeView provideView(OnboardingModule module, HomePresenter presenter) {
        return (PromotionsHomeView) com.raltevo.android.vhbuildertools.di.ProviderChecks.checkNotNull(module.asPresenter(presenter));
    }
}
