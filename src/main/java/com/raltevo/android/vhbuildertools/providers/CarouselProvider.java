/*
 * Supplies an ErrorHandler by delegating to ActivityProviders.provideVelocityUseCase with the
 * resource provider, dashboard repository, activity and deep link router, passing the result
 * through ProviderChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.providers;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.repository.DashboardRepository;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;

public abstract class CarouselProvider implements ModuleMarker {
    public static ErrorHandler provideCarousel(ActivityProviders providers, ResourceProvider appInfo, DashboardRepository repository, Activity loggingClass, DeepLinkRouter deepLinkRouter) {
        // A result of another runtime type fails here with ClassCastException.
        return (ErrorHandler) ProviderChecks.checkNotNull(providers.provideVelocityUseCase(appInfo, repository, loggingClass, deepLinkRouter));
    }
}
