package com.raltevo.android.vhbuildertools.config;

import java.util.Collection;
import java.util.Collections;

/**
 * Told by ConfigManager when a configuration of a version it supports arrives.
 */
public interface ConfigListener {
    Collection getSupportedVersions();

    void onConfigChanged(ConfigAccessor configAccessor);

    default Collection getDependencies() {
        return Collections.emptyList();
    }
}
