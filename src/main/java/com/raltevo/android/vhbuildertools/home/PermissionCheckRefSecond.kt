/*
 * Wraps a view model as a zero-argument function that, when invoked, casts its stored receiver to
 * PinnedTripsViewModel and calls its permission check.
 */
package com.raltevo.android.vhbuildertools.home

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PinnedTripsViewModel::verifyLocationPermissionGranted
private class PermissionCheckRefSecond(
    receiver: PinnedTripsViewModel
) : FunctionReferenceImpl(
    0,
    receiver,
    PinnedTripsViewModel::class.java,
    "verifyLocationPermissionGranted",
    "verifyLocationPermissionGranted()V",
    0
), () -> Any? {
    /**
     * The check returns Unit, which satisfies the declared Any? result of the function type.
     */
    override fun invoke() {
        (this.receiver as PinnedTripsViewModel).verifyLocationPermissionGranted()
    }
}
