package com.teltatec.signalssdk.model.pointer;

import java.io.Serializable;

/**
 * Sensor options; null means not set.
 */
public class SensorParams implements Serializable {
    private Integer sampleRate;

    public Integer getSampleRate() {
        return sampleRate;
    }
}
