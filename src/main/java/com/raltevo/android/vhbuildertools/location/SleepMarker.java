/*
 * Empty marker interface. LocationServices exposes a SleepImpl through it as GEOFENCING_API.
 */
package com.raltevo.android.vhbuildertools.location;

public interface SleepMarker {

}
