/*
 * Supplies an EventRecorder from RecorderModule.createEventRecorder with no other inputs;
 * CrashlyticsFactory takes this type as its second parameter, before the error recorder.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.recorders.EventRecorder;

public abstract class EventRecorderFactory implements ModuleMarker {
    public static EventRecorder provideEventRecorder(RecorderModule recorderModule) {
        return (EventRecorder) ProvisionChecks.checkNotNull(recorderModule.createEventRecorder());
    }
}
