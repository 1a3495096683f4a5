package com.raltevo.android.vhbuildertools.internal;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryManager {
    private static final RootTelemetryConfiguration DEFAULT_CONFIG = new RootTelemetryConfiguration(0, false, false, 0, 0);
    private static RootTelemetryManager instance = null;
    /**
     * Null until the first updateConfiguration call.
     */
    private RootTelemetryConfiguration configuration;

    private RootTelemetryManager() {
    }

    public static synchronized RootTelemetryManager getInstance() {
        RootTelemetryManager rootTelemetryManager;
        synchronized (RootTelemetryManager.class) {
            if (instance == null) {
                instance = new RootTelemetryManager();
            }
            rootTelemetryManager = instance;
        }
        return rootTelemetryManager;
    }

    public RootTelemetryConfiguration getConfiguration() {
        return this.configuration;
    }

    /**
     * A null argument always resets to DEFAULT_CONFIG. Otherwise the new configuration wins only
     * if nothing is stored or its getVersion() is strictly greater. For example, stored 3 and new 3 keeps
     * the old one, while new 4 replaces it.
     */
    public final synchronized void updateConfiguration(RootTelemetryConfiguration rootTelemetryConfiguration) {
        if (rootTelemetryConfiguration == null) {
            this.configuration = DEFAULT_CONFIG;
            return;
        }
        RootTelemetryConfiguration rootTelemetryConfiguration2 = this.configuration;
        if (rootTelemetryConfiguration2 == null || rootTelemetryConfiguration2.getVersion() < rootTelemetryConfiguration.getVersion()) {
            this.configuration = rootTelemetryConfiguration;
        }
    }
}
