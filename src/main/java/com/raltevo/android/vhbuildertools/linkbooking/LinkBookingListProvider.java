/*
 * Provider method that builds a LinkBookingListView by handing the presenter to the module's
 * providePresenter, then passes the result through ProvisionChecks.checkNotNull and casts it.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class LinkBookingListProvider implements ModuleMarker {

    public static LinkBookingListView provideListView(final LinkBookingModule LinkBookingModule, final LinkBookingPresenter LinkBookingPresenter){
        return (LinkBookingListView) ProvisionChecks.checkNotNull(LinkBookingModule.providePresenter(LinkBookingPresenter));
    }
}
