package com.raltevo.android.vhbuildertools.fragment.hilt;

/**
 * InjectableBaseFragment casts W() to this, so the component must implement it.
 */
public interface FragmentInjector {
  void injectFragment(SettingsFragment instance);
}
