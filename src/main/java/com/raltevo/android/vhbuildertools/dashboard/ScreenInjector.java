package com.raltevo.android.vhbuildertools.dashboard;

/**
 * HiltSceneFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface ScreenInjector {
    void inject(VelocityFragment fragment);
}
