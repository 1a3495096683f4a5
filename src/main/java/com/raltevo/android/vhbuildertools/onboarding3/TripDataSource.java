package com.raltevo.android.vhbuildertools.onboarding3;

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style API: each method takes a Continuation and returns Object, which is either the
 * result or the coroutine suspension marker.
 */
public interface TripDataSource {
    Object loadTrips(Continuation continuation);

    Object refreshTrips(Continuation continuation);

    Object saveTrip(CelebrationType celebrationType, Continuation continuation);

    Object deleteTrip(CelebrationType celebrationType, Continuation continuation);

    Object loadTripsByMode(AccessMode accessMode, Continuation continuation);

    /** Whether the app-download bonus task is already completed. */
    Object checkRemoteStatus(Continuation continuation);

    /** Completes the app-download bonus task, which awards its points. */
    Object markCompleted(Continuation continuation);
}
