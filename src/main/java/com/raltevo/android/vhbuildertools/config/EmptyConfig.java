/*
 * Null-object ConfigAccessor that holds no values. Every lookup returns the caller's default or
 * null, sections resolve to the same shared instance, iteration yields nothing and the version
 * reads as 3. Writing a synthetic value throws UnsupportedOperationException.
 */
package com.raltevo.android.vhbuildertools.config;

import android.util.Pair;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

public class EmptyConfig implements ConfigAccessor {
    /**
     * Stateless, so one iterator can be shared by every caller; hasNext is always false.
     */
    public static final Iterator EMPTY_ITERATOR = new Iterator() {
        @Override
        public Pair next() {
            return null;
        }

        @Override
        public boolean hasNext() {
            return false;
        }
    };
    public static final EmptyConfig INSTANCE = new EmptyConfig();

    public static EmptyConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getValueOrDefault(String key, Object defaultValue) {
        return defaultValue;
    }

    @Override
    public void setSyntheticValue(String key, Object value) {
        throw new UnsupportedOperationException("setSyntheticConfig");
    }

    @Override
    public Object getTagOrDefault(String key, Object defaultValue) {
        return defaultValue;
    }

    @Override
    public ConfigAccessor getSection(String key) {
        // Returning itself lets chained lookups such as getSection(a).getSection(b) keep yielding
        // defaults.
        return this;
    }

    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public Collection getListOrDefault(String key, Collection defaultValue) {
        return defaultValue;
    }

    @Override
    public Iterator iterator() {
        return EMPTY_ITERATOR;
    }

    @Override
    public Object getValue(String key) {
        return getValueOrDefault(key, null);
    }

    @Override
    public String toString() {
        return JSONObjectInstrumentation.toString(new JSONObject());
    }
}
