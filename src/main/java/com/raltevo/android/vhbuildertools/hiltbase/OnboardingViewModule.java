/*
 * Provides OnboardingView from an OnboardingPresenter through
 * OnboardingModule.provideOnboardingView, passing the result through ProvisionChecks.checkNotNull
 * before casting it.
 */
package com.raltevo.android.vhbuildertools.hiltbase;

public abstract class OnboardingViewModule implements com.raltevo.android.vhbuildertools.injection.ProviderFactory {

    public static OnboardingView provideView(OnboardingModule module, OnboardingPresenter presenter) {
        return (OnboardingView) com.raltevo.android.vhbuildertools.injection.ProvisionChecks.checkNotNull(module.provideOnboardingView(presenter));
    }

}
