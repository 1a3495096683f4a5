/*
 * Contract for a component that supplies a VFFLoginActivity's dependencies in one call.
 */
package com.raltevo.android.vhbuildertools.login3;

import com.mivazo.frequentflyer.scenes.login.VFFLoginActivity;

/**
 * Injects [VFFLoginActivity].
 */
public interface VFFLoginActivityInjector {

  void injectVFFLoginActivity(
          VFFLoginActivity vFFActivity);
}
