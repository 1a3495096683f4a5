package com.raltevo.android.vhbuildertools.fragment.hilt;

/**
 * InjectableBaseFragment casts generatedComponent() to this, so the component must implement it.
 */
public interface FragmentInjector {
  void injectFragment(SettingsFragment instance);
}
