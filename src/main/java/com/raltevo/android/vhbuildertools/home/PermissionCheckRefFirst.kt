/*
 * Wraps a view model as a zero-argument function whose invoke casts the stored receiver back to
 * PinnedTripsViewModel and runs its permission check.
 */
package com.raltevo.android.vhbuildertools.home

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PinnedTripsViewModel::verifyLocationPermissionGranted
private class PermissionCheckRefFirst(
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
