/*
 * Gets the activity view from the PresenterProvider for a retrieve-booking presenter, passes it
 * through ProviderChecks and casts it to BookingActivityView.
 */
package com.raltevo.android.vhbuildertools.injection.booking;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;

public abstract class BookingViewProvider implements ModuleMarker {
    public static BookingActivityView provideBookingView(PresenterProvider buildToolsImpl, RetrieveBookingPresenter retrieveBookingPresenter){
        return (BookingActivityView) ProviderChecks.checkProvided(buildToolsImpl.presenter(retrieveBookingPresenter));
    }
}
