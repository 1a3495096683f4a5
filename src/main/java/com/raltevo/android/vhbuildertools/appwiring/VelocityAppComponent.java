package com.raltevo.android.vhbuildertools.appwiring;

import com.raltevo.android.vhbuildertools.managers.ActivityComponentProvider;
import com.raltevo.android.vhbuildertools.managers.ServiceComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component: injects VelocityApp and hands the activity-retained and service
 * builders to the component managers.
 */
public abstract class VelocityAppComponent implements VelocityAppInjector, ActivityComponentProvider.ActivityRetainedEntryPoint,
        ServiceComponentProvider.ServiceComponentEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        GeneratedComponent {
}
