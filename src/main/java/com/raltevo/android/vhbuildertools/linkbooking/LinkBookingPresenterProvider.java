/*
 * Provider method that returns the module's provideLinkNumberSource result after
 * ProvisionChecks.checkNotNull, cast to LinkBookingAdapterDelegate.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class LinkBookingPresenterProvider implements ModuleMarker {

    public static LinkBookingAdapterDelegate providePresenter(final LinkBookingModule LinkBookingModule){
        return (LinkBookingAdapterDelegate) ProvisionChecks.checkNotNull(LinkBookingModule.provideLinkNumberSource());
    }
}
