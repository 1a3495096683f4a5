/*
 * Adds showDialog, given an onboarding type and a string map, and hide to
 * ActivityLifecycleListener; OnboardingViewModule supplies instances from an OnboardingPresenter.
 */
package com.raltevo.android.vhbuildertools.hiltbase;

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener;
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingConfig;

import java.util.Map;

public interface OnboardingView extends ActivityLifecycleListener {

    /**
     * The screen's analytics properties, by name.
     */
    void showDialog(OnBoardingConfig.OnBoardingType onBoardingType, Map<String, String> onBoardingData);

    void hide();
}
