/*
 * Wraps a parsed client configuration and answers each setting the collectors need, substituting a
 * default whenever the relevant section or field is absent. Numeric getters also reject negative
 * values, so a configured -1 yields the default while 0 is kept as given. Collection-valued
 * getters fall back to objects held in SharedState and return that same instance rather than a new
 * one. The reader keeps no other state and may be queried in any order after construction.
 */
package com.raltevo.android.vhbuildertools.signals;

import com.teltatec.signalssdk.model.UIModeling.UIControlConfig;
import com.teltatec.signalssdk.model.pointer.BehavioralBlackList;
import com.teltatec.signalssdk.model.pointer.ClientConfiguration;
import com.teltatec.signalssdk.model.pointer.KeyboardParams;
import com.teltatec.signalssdk.model.pointer.SensorParams;
import com.teltatec.signalssdk.model.pointer.UIModelingConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import lombok.NonNull;

/**
 * Reads values from the client configuration, falling back to defaults
 */
public class ClientConfigReader {
    /**
     * parsed ClientConfig
     */
    private ClientConfiguration clientConfiguration;

    /**
     * Lombok's NonNull makes a null configuration throw NullPointerException here instead of
     * failing later in a getter.
     */
    public ClientConfigReader(final @NonNull ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    public BehavioralBlackList getBehavioralBlackList() {

        // Only a null blacklist triggers the fallback; an empty one from the configuration is
        // returned as is.
        return clientConfiguration.getBehavioralBlacklist() != null ? clientConfiguration.getBehavioralBlacklist() : SharedState.blackList;
    }

    public boolean isKeyboardEventsEnabled() {
        final KeyboardParams keyboard = clientConfiguration.getKeyboard();
        // Defaults to true when the keyboard section or its flag is missing, so keyboard events
        // stay on unless the configuration sets the flag to false.
        return keyboard != null && keyboard.getEventsEnabled() != null ? keyboard.getEventsEnabled() : true;
    }

    public boolean isKeyboardTextEnabled() {
        final KeyboardParams keyboard = clientConfiguration.getKeyboard();
        // Same fallback rule as the events flag: a missing section or flag means enabled.
        return keyboard != null && keyboard.getTextEnabled() != null ? keyboard.getTextEnabled() :  true;
    }

    public long getDelay() {
        final UIModelingConfig uiModeling = clientConfiguration.getUiModeling();
        // Example: a calcDelayMillis of 250 returns 250, while null or -1 returns 600.
        return uiModeling != null && uiModeling.getCalcDelayMillis() != null && uiModeling.getCalcDelayMillis() >= 0 ? uiModeling.getCalcDelayMillis() : 600L;
    }

    public long getCacheTimeoutSeconds() {
        final UIModelingConfig uiModeling = clientConfiguration.getUiModeling();

        // Falls back to 0 seconds, unlike the other timing getters, whose defaults are positive.
        return uiModeling != null && uiModeling.getCalcIntervalSeconds() != null && uiModeling.getCalcIntervalSeconds() >= 0 ? uiModeling.getCalcIntervalSeconds() : 0L;
    }

    public long getTimeoutMillis() {
        final UIModelingConfig uiModeling = clientConfiguration.getUiModeling();

        return uiModeling != null && uiModeling.getMaxTtlMillis() != null && uiModeling.getMaxTtlMillis() >= 0 ? uiModeling.getMaxTtlMillis() : 50L;
    }

    public long getScrollDelay() {
        final UIModelingConfig uiModeling = clientConfiguration.getUiModeling();
        // The scrolling delay defaults to 1000 ms under the same null-and-negative rule.
        return uiModeling != null && uiModeling.getScrollingDelayMillis() != null && uiModeling.getScrollingDelayMillis() >= 0 ? uiModeling.getScrollingDelayMillis() : 1000L;
    }

    public String getIgnoredScreenPattern() {
        final UIModelingConfig uiModeling = clientConfiguration.getUiModeling();
        return uiModeling != null && uiModeling.getBlacklistRegex() != null ? uiModeling.getBlacklistRegex() : "";
    }

    public int getSensorSampleRate() {
        final SensorParams sensors = clientConfiguration.getSensors();
        return sensors != null && sensors.getSampleRate() != null && sensors.getSampleRate() >= 0 ? sensors.getSampleRate() : 1;
    }

    public int getSensorBatchSize() {
        // Read from the top-level maxSnapshotsCount rather than the sensors section; defaults to
        // 500.
        return clientConfiguration.getMaxSnapshotsCount() != null && clientConfiguration.getMaxSnapshotsCount() >= 0 ? clientConfiguration.getMaxSnapshotsCount() : 500;
    }

    public Set getBlackList() {
        return clientConfiguration.getMetadataBlacklist() != null ? clientConfiguration.getMetadataBlacklist() : SharedState.seenKeys;
    }

    public boolean isAndroidIdEnabled() {
        return clientConfiguration.getSendAndroidId() != null ? clientConfiguration.getSendAndroidId() : false;
    }

    public String getServerHost() {
        // Returns the configuration's tags blacklist regex, or an empty string when it is null.
        return clientConfiguration.getTagsBlacklistRegex() != null ? clientConfiguration.getTagsBlacklistRegex() : "";
    }

    public List getUiControlConfigs() {
        List<UIControlConfig> uiControlConfigs = clientConfiguration.getUiControl();
        // A null list from the configuration yields SharedState.events; a non-null list, even an
        // empty one, is passed through.
        return uiControlConfigs == null ? SharedState.events : uiControlConfigs;
    }

    public HashMap getUiElementConfigs() {
        UIModelingConfig uiModeling = clientConfiguration.getUiModeling();

        return uiModeling != null && uiModeling.getUiElementFilters() != null ? uiModeling.getUiElementFilters() : SharedState.cache;
    }
}
