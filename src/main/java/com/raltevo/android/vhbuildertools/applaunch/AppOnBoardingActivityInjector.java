/*
 * Declares a single entry point that injects an AppOnBoardingActivity's members.
 */
package com.raltevo.android.vhbuildertools.applaunch;

import com.mivazo.frequentflyer.scenes.onboarding.applaunch.AppOnBoardingActivity;

/**
 * Injects [AppOnBoardingActivity].
 */
public interface AppOnBoardingActivityInjector {

  void injectAppOnBoardingActivity(AppOnBoardingActivity activity);

}
