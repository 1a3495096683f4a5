/*
 * Supplies a PointsBoosterNavigator from ActivityProviders.providePointsBooster for the given
 * activity, passed through ProviderChecks.checkNotNull and cast to that type.
 */
package com.raltevo.android.vhbuildertools.providers;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator;

public abstract class ShopProvider implements ModuleMarker {
    public static PointsBoosterNavigator provideShop(ActivityProviders providers, Activity loggingClass) {
        return (PointsBoosterNavigator) ProviderChecks.checkNotNull(providers.providePointsBooster(loggingClass));
    }
}
