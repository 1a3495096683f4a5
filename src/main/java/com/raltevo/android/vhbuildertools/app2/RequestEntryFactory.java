/*
 * Despite its class name, it yields an NbaCarouselViewModel, built by
 * AppModule.provideNbaCarouselViewModel from a DismissedOffersStore, with the result checked
 * through ProvisionChecks.checkNotNull and cast before return.
 */
package com.raltevo.android.vhbuildertools.app2;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel;
import com.raltevo.android.vhbuildertools.gm.DismissedOffersStore;

public abstract class RequestEntryFactory implements ModuleMarker {
    public static NbaCarouselViewModel provideNbaCarouselViewModel(AppModule appModule, DismissedOffersStore dismissedOffersStore) {
        return (NbaCarouselViewModel) ProvisionChecks.checkNotNull(appModule.provideNbaCarouselViewModel(dismissedOffersStore));
    }
}
