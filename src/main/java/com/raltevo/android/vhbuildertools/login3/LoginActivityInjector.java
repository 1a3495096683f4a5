/*
 * Contract for a component that supplies a LoginActivity's dependencies in one call.
 */
package com.raltevo.android.vhbuildertools.login3;

import com.mivazo.frequentflyer.scenes.login.LoginActivity;

/**
 * Injects [LoginActivity].
 */
public interface LoginActivityInjector {

  void injectLoginActivity(
          LoginActivity loginActivity);

}
