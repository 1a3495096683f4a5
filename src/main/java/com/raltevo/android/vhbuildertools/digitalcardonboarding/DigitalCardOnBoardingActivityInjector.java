/*
 * Declares the single injection entry point for the digital card onboarding activity.
 */
package com.raltevo.android.vhbuildertools.digitalcardonboarding;

import com.mivazo.frequentflyer.scenes.digitalcard.onboarding.DigitalCardOnBoardingActivity;

/**
 * Injects [DigitalCardOnBoardingActivity].
 */
public interface DigitalCardOnBoardingActivityInjector {

  /**
   * The component implementing this interface fills the given onboarding activity's injected
   * members.
   */
  void injectDigitalCardOnBoardingActivity(DigitalCardOnBoardingActivity activity);

}
