/*
 * Contract for filling a LinkBookingActivity's dependencies in one inject call.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity;

public interface LinkBookingInjector {

    void inject(LinkBookingActivity activity);
}
