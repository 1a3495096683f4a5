package com.raltevo.android.vhbuildertools.appwiring;

import com.mivazo.frequentflyer.VelocityApp;

/**
 * Injects VelocityApp's fields; the app component implements it and Hilt_VelocityApp calls it
 * from onCreate.
 */
public interface VelocityAppInjector {
    void injectVelocityApp(VelocityApp app);
}
