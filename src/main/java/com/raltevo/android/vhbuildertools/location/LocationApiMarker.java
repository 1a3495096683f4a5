/*
 * Empty marker interface. LocationServices exposes a LocationApiImpl through it as SETTINGS_API.
 */
package com.raltevo.android.vhbuildertools.location;

public interface LocationApiMarker {

}
