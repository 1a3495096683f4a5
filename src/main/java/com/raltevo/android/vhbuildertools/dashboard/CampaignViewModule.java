/*
 * Provides the dashboard's PromotionsHomeView by having OnboardingModule expose a HomePresenter
 * through asPresenter, then passing the result through ProvisionChecks.checkNotNull and casting
 * it.
 */
package com.raltevo.android.vhbuildertools.dashboard;

public abstract class CampaignViewModule implements com.raltevo.android.vhbuildertools.injection.ModuleMarker {
    public static PromotionsHomeView provideView(OnboardingModule module, HomePresenter presenter) {
        return (PromotionsHomeView) com.raltevo.android.vhbuildertools.injection.ProvisionChecks.checkNotNull(module.asPresenter(presenter));
    }
}
