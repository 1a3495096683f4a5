/*
 * Provides an AirportFinder by asking AirportFinderHolder.INSTANCE for a new NearestAirportFinder
 * and passing it through ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.mn.AirportFinder;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class AirportFinderModule implements ProviderFactory {

    public static AirportFinder provideAirportFinder() {
        // Nothing is cached here, so each call yields another finder object.
        return (AirportFinder) ProvisionChecks.checkNotNull(AirportFinderHolder.INSTANCE.createAirportFinder());
    }
}
