/*
 * Inject hook that fills the dependencies of a PinTripDetailActivity.
 */
package com.raltevo.android.vhbuildertools.pintrip;

import com.mivazo.frequentflyer.scenes.pintripdetail.PinTripDetailActivity;

public interface PinTripDetailInjector {

    void inject(PinTripDetailActivity instance);
}
