/*
 * Holds client settings as boxed, nullable values, so an absent setting stays null instead of
 * becoming false or 0. Lombok generates an all-arguments constructor, an empty constructor and a
 * builder. Nested settings for UI modeling, UI controls, sensors, keyboard and behavioral
 * blacklisting live in their own types.
 */
package com.teltatec.signalssdk.model.pointer;

import com.raltevo.android.vhbuildertools.signals.SerializableField;
import com.teltatec.signalssdk.model.UIModeling.UIControlConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

/**
 * The generated all-arguments constructor takes the fields in declaration order, so reordering
 * fields changes its signature. The builder sets fields by name and is not affected by order.
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ClientConfiguration implements Serializable {
    /**
     * enabled, bufferSize, tagsToFlushRegex, snapshotsReduceFactor and interactionsQueueSize have
     * no getter in this class. They can be set through the builder or constructor but are not read
     * here.
     */
    private Boolean enabled;

    private Integer bufferSize;

    private Integer maxSnapshotsCount;

    private String tagsBlacklistRegex;

    private String tagsToFlushRegex;

    private Double snapshotsReduceFactor;

    private Boolean sendAndroidId;

    private Integer interactionsQueueSize;

    @SerializableField(complex = true, type = UIModelingConfig.class)
    private UIModelingConfig uiModeling;

    @SerializableField(type = ArrayList.class, value = UIControlConfig.class)
    private List<UIControlConfig> uiControl;

    @SerializableField(complex = true, type = SensorParams.class)
    private SensorParams sensors;

    @SerializableField(complex = true, type = KeyboardParams.class)
    private KeyboardParams keyboard;

    @SerializableField(complex = true, type = BehavioralBlackList.class)
    private BehavioralBlackList behavioralBlacklist;

    @SerializableField(type = HashSet.class)
    private HashSet<String> metadataBlacklist;

    public BehavioralBlackList getBehavioralBlacklist() {
        return behavioralBlacklist;
    }

    public KeyboardParams getKeyboard() {
        return keyboard;
    }

    public Integer getMaxSnapshotsCount() {
        return maxSnapshotsCount;
    }

    public HashSet<String> getMetadataBlacklist() {
        return metadataBlacklist;
    }

    /**
     * Returns the boxed value, so unboxing a null result into a boolean throws
     * NullPointerException. Callers must handle a missing setting before unboxing.
     */
    public Boolean getSendAndroidId() {
        return sendAndroidId;
    }

    public SensorParams getSensors() {
        return sensors;
    }

    public String getTagsBlacklistRegex() {
        return tagsBlacklistRegex;
    }

    public List<UIControlConfig> getUiControl() {
        return uiControl;
    }

    public UIModelingConfig getUiModeling() {
        return uiModeling;
    }
}
