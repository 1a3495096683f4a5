/*
 * Supplies an ErrorRecorder from RecorderModule.createErrorRecorder with no other inputs;
 * CrashlyticsFactory takes this type as its third parameter, after the event recorder.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.recorders.ErrorRecorder;

public abstract class ErrorRecorderFactory implements ModuleMarker {
    public static ErrorRecorder provideErrorRecorder(RecorderModule recorderModule) {
        return (ErrorRecorder) ProvisionChecks.checkNotNull(recorderModule.createErrorRecorder());
    }
}
