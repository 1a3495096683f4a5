package com.raltevo.android.vhbuildertools.config;

import java.util.Collection;

/**
 * Told by ConfigManager when a configuration of a version it supports arrives. The listeners name
 * the versions they read getSupportedVersions, getConfigKeys or getDependencies: each is the same
 * list, so a listener overrides whichever it names.
 */
public interface ConfigListener {
    default Collection getSupportedVersions() {
        return getConfigKeys();
    }

    void onConfigChanged(ConfigAccessor configAccessor);

    default Collection getConfigKeys() {
        return getDependencies();
    }

    default Collection getDependencies() {
        return ConfigAccessor.SUPPORTED_VERSIONS;
    }
}
