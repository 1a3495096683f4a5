/*
 * Declares the one method through which a generated component receives an
 * OnBoardingComponentActivity for injection.
 */
package com.raltevo.android.vhbuildertools.onboardingcomponent;

import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingComponentActivity;

/**
 * Injects [OnBoardingComponentActivity].
 */
public interface OnBoardingComponentActivityInjector {

  void injectOnBoardingComponentActivity(OnBoardingComponentActivity activity);

}
