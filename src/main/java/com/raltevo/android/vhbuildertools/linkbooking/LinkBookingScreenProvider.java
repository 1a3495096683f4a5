/*
 * Provider method that asks the module to build the screen for an Activity, passes the result
 * through ProvisionChecks.checkNotNull and casts it to LinkBookingScreen.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class LinkBookingScreenProvider implements ModuleMarker {

    public static LinkBookingScreen provideScreen(final LinkBookingModule LinkBookingModule, final Activity activity){
        return (LinkBookingScreen) ProvisionChecks.checkNotNull(LinkBookingModule.provideView(activity));
    }
}
