package com.raltevo.android.vhbuildertools.telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;
import com.raltevo.android.vhbuildertools.internal.ApiOptions;
import com.raltevo.android.vhbuildertools.internal.TelemetryLogger;

/**
 * The telemetry logger that GoogleApiClients hands out: Play services' telemetry client, for the
 * API that the options name, logs the data.
 */
public final class TelemetryClient implements TelemetryLogger {
    private final TelemetryLoggingClient client;

    public TelemetryClient(Context context, ApiOptions apiOptions) {
        client = TelemetryLogging.getClient(context,
                TelemetryLoggingOptions.builder().setApi(apiOptions.toBundle().getString("api")).build());
    }

    @Override
    public Task log(TelemetryData telemetryData) {
        return client.log(telemetryData);
    }
}
