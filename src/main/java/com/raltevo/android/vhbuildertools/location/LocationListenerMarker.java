/*
 * Empty marker interface. LocationServices exposes a LocationListenerImpl through it as
 * ACTIVITY_RECOGNITION_API.
 */
package com.raltevo.android.vhbuildertools.location;

public interface LocationListenerMarker {
}
