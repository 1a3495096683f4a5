/*
 * Static setters that write dependencies straight into public fields of the retrieve-booking
 * activity.
 */
package com.raltevo.android.vhbuildertools.injection.booking;

import androidx.biometric.BiometricManager;
import com.mivazo.frequentflyer.scenes.retrievebooking.RetrieveBookingActivity;

public abstract class RetrieveBookingInjections {
    /**
     * Stores the BiometricManager, with no null check.
     */
    public static void injectHandler(
            RetrieveBookingActivity retrieveBooking,
            BiometricManager biometricManager)
    {
        retrieveBooking.biometricManager = biometricManager;
    }

    /**
     * Stores the view the activity drives; it is the same type BookingViewProvider returns.
     */
    public static void injectBookingView(
            RetrieveBookingActivity activity,
            BookingActivityView bookingView)
    {
        activity.bookingView = bookingView;
    }
}
