package com.raltevo.android.vhbuildertools.config;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Read access to the session recorder's configuration: values by key, sections, lists, tags and
 * the configuration's version. Iterating gives its key and value pairs.
 */
public interface ConfigAccessor extends Iterable {
    /** Configuration versions that the listeners here understand. */
    Collection SUPPORTED_VERSIONS = Collections.unmodifiableList(Arrays.asList(1, 2, 3));

    /** The versions that the session, its hybrid mode, features and stores read: all of them. */
    Collection SESSION_DEPENDENCIES = SUPPORTED_VERSIONS;
    Collection HYBRID_MODE_DEPENDENCIES = SUPPORTED_VERSIONS;
    Collection SUPPORTED_FEATURE_VERSIONS = SUPPORTED_VERSIONS;
    Collection DEFAULT_KEYS = SUPPORTED_VERSIONS;
    Collection CONFIG_KEYS = SUPPORTED_VERSIONS;

    Object getValue(String key);

    Object getValueOrDefault(String key, Object defaultValue);

    default Object getValue(String key, Object defaultValue) {
        return getValueOrDefault(key, defaultValue);
    }

    default Object get(String key, Object defaultValue) {
        return getValueOrDefault(key, defaultValue);
    }

    void setSyntheticValue(String key, Object value);

    Object getTagOrDefault(String key, Object defaultValue);

    ConfigAccessor getSection(String key);

    int getVersion();

    /** 0 for a configuration that loaded. */
    default int getStatus() {
        return 0;
    }

    Collection getListOrDefault(String key, Collection defaultValue);

    default Collection getStringCollection(String key, Collection defaultValue) {
        return getListOrDefault(key, defaultValue);
    }

    default Collection getList(String key, Collection defaultValue) {
        return getListOrDefault(key, defaultValue);
    }
}
