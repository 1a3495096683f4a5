package com.raltevo.android.vhbuildertools.linkbooking;

import com.raltevo.android.vhbuildertools.di.ModuleMarker;
import com.raltevo.android.vhbuildertools.di.ProviderChecks;

public abstract class LinkBookingPresenterProvider implements ModuleMarker {

    /**
     * Returns the module's provideLinkNumberSource result after ProviderChecks.checkNotNull, cast
     * to LinkBookingAdapterDelegate.
     */
    public static LinkBookingAdapterDelegate providePresenter(final LinkBookingModule LinkBookingModule){
        return (LinkBookingAdapterDelegate) ProviderChecks.checkNotNull(LinkBookingModule.provideLinkNumberSource());
    }
}
