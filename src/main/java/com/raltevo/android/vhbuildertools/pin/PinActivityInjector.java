/*
 * Declares the one method through which a component receives a PinActivity for injection.
 */
package com.raltevo.android.vhbuildertools.pin;

import com.mivazo.frequentflyer.scenes.pin.PinActivity;

/**
 * Injects [PinActivity].
 */
public interface PinActivityInjector {

    void injectPinActivity(PinActivity pinActivity);
}
