package com.raltevo.android.vhbuildertools.internal;

import android.content.Context;

import com.raltevo.android.vhbuildertools.telemetry.TelemetryClient;

/**
 * Factory for {@link TelemetryLogger} clients.
 *
 */
public abstract class GoogleApiClients {

    /**
     * Returns a {@code TelemetryLogger} with default options.
     */
    public static TelemetryLogger getClient(Context context) {
        return getClientWithOptions(context, ApiOptions.NO_OPTIONS);
    }

    /**
     * Each call builds a new TelemetryClient and nothing is cached. getClient passes NO_OPTIONS,
     * whose API name is null.
     */
    public static TelemetryLogger getClientWithOptions(Context context, ApiOptions apiOptions) {
        return new TelemetryClient(context, apiOptions);
    }
}
