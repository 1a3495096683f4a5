/*
 * Asks the PresenterProvider for the view bound to an activity, passes it through ProviderChecks,
 * then casts it to BookingScreen.
 */
package com.raltevo.android.vhbuildertools.injection.booking;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;

public abstract class ActivityViewProvider implements ModuleMarker {
    public static BookingScreen provideActivityView(PresenterProvider buildToolsImpl, Activity activity){
        return (BookingScreen)ProviderChecks.checkProvided(buildToolsImpl.view(activity));
    }
}
