package com.mivazo.frequentflyer.scenes.pin;

/**
 * Injects [PinFragment]; the fragment component implements it.
 */
public interface PinFragment_GeneratedInjector {

  void injectPinFragment(PinFragment fragment);

}
