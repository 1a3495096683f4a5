/*
 * Gets a single device location through the fused location provider and reports it to a listener.
 * requestLocation stores the listener, builds a fresh callback and asks for one update on the main
 * looper, and the callback forwards the first location and then unregisters itself. Each call sets
 * all three lateinit fields before the request starts, so the callback can read them when it
 * fires.
 */
package com.raltevo.android.vhbuildertools.mn

import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

class LocationProviderImpl(private val context: Context) : LocationProvider {
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private lateinit var locationCallback: LocationCallback
    private lateinit var onLocationReceivedCallback: LocationProvider.LocationUpdateListener

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first location in the batch is passed on, because the loop breaks after
                // it; a result with no locations reports nothing.
                for (location in locationResult.locations) {
                    onLocationReceivedCallback.onLocationReceived(location)
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    break
                }
            }
        }
    }

    override fun requestLocation(onLocationReceivedCallback: LocationProvider.LocationUpdateListener) {
        createLocationCallback()
        this.onLocationReceivedCallback = onLocationReceivedCallback
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            setNumUpdates(1)
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        try {
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (exception: SecurityException) {
            AppLogger.d(exception)
            onLocationReceivedCallback.onLocationFailed()
        }
    }
}
