package com.raltevo.android.vhbuildertools.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client that logs telemetry data.
 *
 */
public interface TelemetryLogger {

    /**
     * Logs the given telemetry data.
     */
    Task log(TelemetryData telemetryData);
}
