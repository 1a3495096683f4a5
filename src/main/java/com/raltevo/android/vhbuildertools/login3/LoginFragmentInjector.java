/*
 * Contract for a component that supplies a LoginFragment's dependencies in one call.
 */
package com.raltevo.android.vhbuildertools.login3;

import com.mivazo.frequentflyer.scenes.login.LoginFragment;

/**
 * Injects [LoginFragment].
 */
public interface LoginFragmentInjector {

  void injectLoginFragment(
          LoginFragment loginFragment);

}
