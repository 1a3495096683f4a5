package com.raltevo.android.vhbuildertools.builders;

import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.markers.ResponseMarker;

/**
 * Builds the activity-retained component for one SavedStateHandleHolder; the app component hands
 * it out to ActivityComponentProvider.
 */
public interface RetainedComponentBuilder {
    RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);

    ResponseMarker build();
}
