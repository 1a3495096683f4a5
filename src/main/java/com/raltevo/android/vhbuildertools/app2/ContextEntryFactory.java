/*
 * Despite its class name, it yields a LocationProvider, built from an Android Context by
 * AppModule.provideLocationProvider and passed through ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.app2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.mn.LocationProvider;

public abstract class ContextEntryFactory implements ModuleMarker {
    public static LocationProvider provideLocationProvider(AppModule appModule, Context context) {
        return (LocationProvider) ProvisionChecks.checkNotNull(appModule.provideLocationProvider(context));
    }
}
