/*
 * Provides the dashboard's PromotionsScreenView by having OnboardingModule turn a Fragment into
 * one through asView, then passing it through ProvisionChecks.checkNotNull and casting it.
 */
package com.raltevo.android.vhbuildertools.dashboard;

import androidx.fragment.app.Fragment;

public abstract class FragmentViewModule implements com.raltevo.android.vhbuildertools.injection.ModuleMarker {
    public static PromotionsScreenView provideView(OnboardingModule module, Fragment fragment) {
        return (PromotionsScreenView) com.raltevo.android.vhbuildertools.injection.ProvisionChecks.checkNotNull(module.asView(fragment));
    }
}
