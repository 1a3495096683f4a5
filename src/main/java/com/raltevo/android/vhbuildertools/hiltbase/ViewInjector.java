package com.raltevo.android.vhbuildertools.hiltbase;

/**
 * HiltFragmentBase casts the object from generatedComponent() to this type before injecting.
 */
public interface ViewInjector {
    void inject(OnboardingFragments fragment);
}
