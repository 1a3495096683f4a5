package com.raltevo.android.vhbuildertools.dashboard;

import androidx.fragment.app.Fragment;

public abstract class FragmentViewModule implements com.raltevo.android.vhbuildertools.di.ModuleMarker {
    /**
     * The fragment is passed through unchanged; a result that is not a PromotionsScreenView fails
     * the cast.
     */
    public static PromotionsScreenView provideView(OnboardingModule module, Fragment fragment) {
        return (PromotionsScreenView) com.raltevo.android.vhbuildertools.di.ProviderChecks.checkNotNull(module.asView(fragment));
    }
}
