package com.raltevo.android.vhbuildertools.dashboard;

/**
 * HiltSceneFragment casts the object from W() to this type before injecting.
 */
public interface ScreenInjector {
    void inject(PromotionsFragment fragment);
}
