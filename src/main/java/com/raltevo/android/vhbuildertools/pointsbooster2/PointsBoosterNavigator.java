/*
 * Navigation contract taking a page kind, a screen and an animation flag.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

public interface PointsBoosterNavigator {
    void navigate(OnboardingPage onboardingPage, PointsBoosterScreen pointsBoosterScreen, boolean animated);
}
