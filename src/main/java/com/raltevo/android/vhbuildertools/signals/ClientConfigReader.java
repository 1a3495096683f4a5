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

    public ClientConfigReader(final @NonNull ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    public BehavioralBlackList getBehavioralBlackList() {

        // Falls back to the shared SharedState instance itself, so changes to the returned object
        // affect every reader.
        return clientConfiguration.b() != null ? clientConfiguration.b() : SharedState.blackList;
    }

    public boolean isKeyboardEventsEnabled() {
        final KeyboardParams keyboard = clientConfiguration.c();
        // Keyboard events and text are on unless the section sets them explicitly.
        return keyboard != null && keyboard.a() != null ? keyboard.a() : true;
    }

    public boolean isKeyboardTextEnabled() {
        final KeyboardParams keyboard = clientConfiguration.c();
        return keyboard != null && keyboard.b() != null ? keyboard.b() :  true;
    }

    public long getUiModelingWindow() {
        final UIModelingConfig uiModeling = clientConfiguration.j();
        // A negative or absent value falls back to the default: window 600, delay 0, sample rate
        // 50, max duration 1000. Zero is kept.
        return uiModeling != null && uiModeling.b() != null && uiModeling.b() >= 0 ? uiModeling.b() : 600L;
    }

    public long getUiModelingDelay() {
        final UIModelingConfig uiModeling = clientConfiguration.j();

        return uiModeling != null && uiModeling.c() != null && uiModeling.c() >= 0 ? uiModeling.c() : 0L;
    }

    public long getUiModelingSampleRate() {
        final UIModelingConfig uiModeling = clientConfiguration.j();

        return uiModeling != null && uiModeling.d() != null && uiModeling.d() >= 0 ? uiModeling.d() : 50L;
    }

    public long getUiModelingMaxDuration() {
        final UIModelingConfig uiModeling = clientConfiguration.j();
        return uiModeling != null && uiModeling.e() != null && uiModeling.e() >= 0 ? uiModeling.e() : 1000L;
    }

    public String getUiModelingId() {
        final UIModelingConfig uiModeling = clientConfiguration.j();
        // A missing id yields an empty string, never null.
        return uiModeling != null && uiModeling.a() != null ? uiModeling.a() : "";
    }

    public int getSensorSampleRate() {
        final SensorParams sensors = clientConfiguration.g();
        // A negative or absent rate falls back to 1. Zero is accepted as given.
        return sensors != null && sensors.a() != null && sensors.a() >= 0 ? sensors.a() : 1;
    }

    public int getSensorBatchSize() {
        // Batch size defaults to 500. Zero passes the check unchanged.
        return clientConfiguration.d() != null && clientConfiguration.d() >= 0 ? clientConfiguration.d() : 500;
    }

    public Set getTrackedElements() {
        // Absent collections here and below return shared SharedState instances, not copies.
        return clientConfiguration.e() != null ? clientConfiguration.e() : SharedState.seenKeys;
    }

    public boolean isSensorsEnabled() {
        // Sensors stay off unless enabled explicitly.
        return clientConfiguration.f() != null ? clientConfiguration.f() : false;
    }

    public String getServerHost() {
        return clientConfiguration.h() != null ? clientConfiguration.h() : "";
    }

    public List getUiControls() {
        List<UIControlConfig> uiControlConfigs = clientConfiguration.i();
        return uiControlConfigs == null ? SharedState.events : uiControlConfigs;
    }

    public HashMap getUiModelingOptions() {
        UIModelingConfig uiModeling = clientConfiguration.j();

        return uiModeling != null && uiModeling.f() != null ? uiModeling.f() : SharedState.cache;
    }
}
