package com.raltevo.android.vhbuildertools.internal;

import com.raltevo.android.vhbuildertools.tasks.ResultTask;
import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client that logs telemetry data.
 *
 */
public interface TelemetryLogger {

    /**
     * Logs the given telemetry data.
     */
    ResultTask log(TelemetryData telemetryData);
}
