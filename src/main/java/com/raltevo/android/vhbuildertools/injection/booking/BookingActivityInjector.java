/*
 * Contract through which a component injects dependencies into the retrieve-booking activity.
 */
package com.raltevo.android.vhbuildertools.injection.booking;

import com.mivazo.frequentflyer.scenes.retrievebooking.RetrieveBookingActivity;

public interface BookingActivityInjector {
    void injectRetrieveBooking(RetrieveBookingActivity retrieveBookingActivity);
}
