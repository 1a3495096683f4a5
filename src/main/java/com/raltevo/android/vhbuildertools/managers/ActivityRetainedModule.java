package com.raltevo.android.vhbuildertools.managers;

import com.raltevo.android.vhbuildertools.factories.ProviderChecks;
import com.raltevo.android.vhbuildertools.factories.ProvisionFactory;
import com.raltevo.android.vhbuildertools.retained.RetainedLifecycle;

public abstract class ActivityRetainedModule implements ProvisionFactory {

    public static RetainedLifecycle provideBuilder() {
        // ComponentModule.provideBuilder always returns a new RetainedLifecycleImpl, so each call
        // yields a fresh lifecycle.
        return (RetainedLifecycle) ProviderChecks.checkNotNull(ActivityComponentProvider.ComponentModule.provideBuilder());
    }

}
