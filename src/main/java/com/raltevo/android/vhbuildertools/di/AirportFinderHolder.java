/*
 * Singleton factory whose createAirportFinder builds a new NearestAirportFinder on each call,
 * typed as AirportFinder.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.mn.AirportFinder;
import com.raltevo.android.vhbuildertools.mn.NearestAirportFinder;

public final class AirportFinderHolder {

    /**
     * Sole instance, since the constructor is private.
     */
    public static final AirportFinderHolder INSTANCE = new AirportFinderHolder();

    private AirportFinderHolder() {
    }

    public final AirportFinder createAirportFinder() {
        return new NearestAirportFinder();
    }
}
