/*
 * Static entry point. It builds one API descriptor from a client builder and key, holds one shared
 * instance of each helper implementation, and creates a fresh LocationClient on each getClient
 * call.
 */
package com.raltevo.android.vhbuildertools.location;

import android.content.Context;

import com.raltevo.android.vhbuildertools.locationimpl.LocationApiImpl;
import com.raltevo.android.vhbuildertools.locationimpl.LocationListenerImpl;
import com.raltevo.android.vhbuildertools.locationimpl.SleepImpl;

/**
 * Entry points of the LocationServices API.
 */
public abstract class LocationServices {
    private static final com.google.android.gms.common.api.a.g CLIENT_KEY = new com.google.android.gms.common.api.a.g();
    private static final com.google.android.gms.common.api.a.a_2 CLIENT_BUILDER = new LocationClientBuilder();

    /**
     * Declared after CLIENT_BUILDER and CLIENT_KEY because static fields initialize in textual
     * order. Moving it above them would pass nulls into the descriptor.
     */
    public static final com.google.android.gms.common.api.a API = new com.google.android.gms.common.api.a(
            "LocationServices.API", CLIENT_BUILDER, CLIENT_KEY);

    public static final LocationApiMarker SETTINGS_API = new LocationApiImpl();
    public static final LocationListenerMarker ACTIVITY_RECOGNITION_API = new LocationListenerImpl();
    public static final SleepMarker GEOFENCING_API = new SleepImpl();

    public static LocationClient getClient(Context context) {
        // No caching: every call returns a new client.
        return new LocationClient(context);
    }
}
