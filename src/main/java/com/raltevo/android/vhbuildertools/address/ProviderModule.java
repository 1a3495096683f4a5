/*
 * Factory that builds a ProfileEditViewModel from five collaborators. provide passes the
 * repository, analytics tracker, resource, scheduler and dispatcher providers to the constructor
 * in that order. It returns a new instance on each call, with nothing cached.
 */
package com.raltevo.android.vhbuildertools.address;

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2;
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider;
import com.raltevo.android.vhbuildertools.factories.ProvisionFactory;
import com.raltevo.android.vhbuildertools.repository.DashboardRepository;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource;

public abstract class ProviderModule implements ProvisionFactory {

    /**
     * No null checks are made here; each argument goes straight into the constructor.
     */
    static public ProfileEditViewModel provide(
            DashboardRepository repository,
            AnalyticsTracker2 analyticsTracker,
            ResourceProvider resourcesProvider,
            SchedulerSource schedulersProvider,
            DispatcherProvider dispatcherProvider
    ) {
        return new ProfileEditViewModel(repository, analyticsTracker, resourcesProvider, schedulersProvider, dispatcherProvider);
    }
}
