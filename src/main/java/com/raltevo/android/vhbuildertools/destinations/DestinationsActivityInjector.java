/*
 * Declares the single injection entry point for the destinations screen's activity.
 */
package com.raltevo.android.vhbuildertools.destinations;

import com.mivazo.frequentflyer.scenes.destinations.DestinationsActivity;

/**
 * Injects [DestinationsActivity].
 */
public interface DestinationsActivityInjector {

  /**
   * The component implementing this interface fills the given activity's injected members.
   */
  void injectDestinationsActivity(DestinationsActivity activity);

}
