package com.raltevo.android.vhbuildertools.kj;

import com.raltevo.android.vhbuildertools.managers.ActivityComponentProvider;
import com.raltevo.android.vhbuildertools.markers.ResponseMarker;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component: builds activity components and holds the retained lifecycle.
 */
public abstract class n0 implements ResponseMarker, ActivityComponentProvider.ViewModelEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
}
