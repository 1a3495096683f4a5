/*
 * Declares the single injection entry point for the digital card screen's activity.
 */
package com.raltevo.android.vhbuildertools.digitalcard;

import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity;

/**
 * Injects [DigitalCardActivity].
 */
public interface DigitalCardActivityInjector {

  /**
   * The component implementing this interface fills the given activity's injected members.
   */
  void injectDigitalCardActivity(DigitalCardActivity activity);

}
