/*
 * Supplies the activity-retained lifecycle by delegating to
 * ActivityComponentProvider.ComponentModule and passing the result through
 * ProviderChecks.checkNotNull. Each call gives a new RetainedLifecycleImpl.
 */
package com.raltevo.android.vhbuildertools.managers;

import com.raltevo.android.vhbuildertools.factories.ProviderChecks;
import com.raltevo.android.vhbuildertools.factories.ProvisionFactory;
import dagger.hilt.android.ActivityRetainedLifecycle;

public abstract class ActivityRetainedModule implements ProvisionFactory {

    public static ActivityRetainedLifecycle provideBuilder() {
        return (ActivityRetainedLifecycle) ProviderChecks.checkNotNull(ActivityComponentProvider.ComponentModule.provideBuilder());
    }

}
