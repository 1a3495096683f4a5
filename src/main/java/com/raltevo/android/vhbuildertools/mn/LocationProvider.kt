package com.raltevo.android.vhbuildertools.mn

import android.location.Location

/**
 * Asks the device for one location fix and reports it to the listener.
 */
interface LocationProvider {
    fun requestLocation(onLocationReceivedCallback: LocationUpdateListener)

    interface LocationUpdateListener {
        fun onLocationReceived(location: Location)

        fun onLocationUnavailable()

        fun onLocationFailed() = onLocationUnavailable()
    }
}
