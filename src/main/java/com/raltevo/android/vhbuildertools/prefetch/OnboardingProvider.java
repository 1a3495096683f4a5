/*
 * Supplies the gamified onboarding model to callers.
 */
package com.raltevo.android.vhbuildertools.prefetch;

import com.mivazo.frequentflyer.common.model.GamifiedOnboarding;

public interface OnboardingProvider {
    GamifiedOnboarding getOnboarding();
}
