/*
 * Serves ConfigAccessor reads from one level of a parsed JSON map; getSection wraps a nested
 * object in a new instance that keeps the same version and loader.
 */
package com.raltevo.android.vhbuildertools.config;

import android.util.Pair;

import com.raltevo.android.vhbuildertools.support.ConfigLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A configuration read from the parsed JSON map. Synthetic values, set at run time, are read before
 * the map's own; tags come from the map's "tags" object.
 */
public class JsonConfig implements ConfigAccessor {
    private final Map config;
    private final int version;
    private final ConfigLoader loader;
    /**
     * Each instance has its own; sections start with none, and ConcurrentHashMap throws on a null
     * key or value.
     */
    private final Map synthetic = new ConcurrentHashMap();

    public JsonConfig(Map config, int version, ConfigLoader loader) {
        // A null map reads as empty, so a section for a missing key still answers every lookup
        // with its default.
        this.config = config == null ? Collections.emptyMap() : config;
        this.version = version;
        this.loader = loader;
    }

    @Override
    public Object getValue(String key) {
        return getValueOrDefault(key, null);
    }

    @Override
    public Object getValueOrDefault(String key, Object defaultValue) {
        // Synthetic values come first: JSON "a"=1 with synthetic "a"=2 gives 2, and a missing or
        // JSON-null value gives defaultValue.
        Object value = synthetic.containsKey(key) ? synthetic.get(key) : config.get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public void setSyntheticValue(String key, Object value) {
        synthetic.put(key, value);
    }

    @Override
    public Object getTagOrDefault(String key, Object defaultValue) {
        Object tags = config.get("tags");
        // Without a "tags" object, every tag lookup gives defaultValue.
        Object value = tags instanceof Map ? ((Map) tags).get(key) : null;
        return value != null ? value : defaultValue;
    }

    @Override
    public ConfigAccessor getSection(String key) {
        Object section = config.get(key);
        return new JsonConfig(section instanceof Map ? (Map) section : null, version, loader);
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public Collection getListOrDefault(String key, Collection defaultValue) {
        // Reads the JSON map only, so synthetic values are skipped.
        Object value = config.get(key);
        return value instanceof Collection ? (Collection) value : defaultValue;
    }

    @Override
    public Iterator iterator() {
        // Takes a snapshot of the JSON entries as Pairs; synthetic values are not included.
        List pairs = new ArrayList();
        for (Map.Entry entry : (Iterable<Map.Entry>) config.entrySet()) {
            pairs.add(new Pair(entry.getKey(), entry.getValue()));
        }
        return pairs.iterator();
    }
}
