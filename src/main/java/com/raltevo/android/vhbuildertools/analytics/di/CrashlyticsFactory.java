/*
 * Builds a ResultCallback from an EventRecorder and an ErrorRecorder through
 * RecorderModule.createCrashlytics.
 */
package com.raltevo.android.vhbuildertools.analytics.di;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.recorders.ErrorRecorder;
import com.raltevo.android.vhbuildertools.recorders.EventRecorder;
import com.raltevo.android.vhbuildertools.callback2.ResultCallback;

public abstract class CrashlyticsFactory implements ModuleMarker {
    public static ResultCallback provideCrashlytics(RecorderModule recorderModule, EventRecorder eventRecorder, ErrorRecorder errorRecorder) {
        // Both recorder types are the ones EventRecorderFactory and ErrorRecorderFactory return,
        // and the callback produced here matches a ResultCallback parameter of
        // RemoteLoggerFactory.
        return (ResultCallback) ProvisionChecks.checkNotNull(recorderModule.createCrashlytics(eventRecorder, errorRecorder));
    }
}
