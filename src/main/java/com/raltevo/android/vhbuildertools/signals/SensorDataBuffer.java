/*
 * Keeps timestamped readings in a TreeMap, so they stay in ascending time order and a repeated
 * timestamp replaces its earlier reading. Once the map holds as many readings as the configured
 * sensor sample rate, new readings are dropped. Batches from addBuffered are appended without
 * limit, and both mutators lock on the instance.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Sensor data buffer that collects timestamped readings of a single sensor
 * together with buffered batches of readings.
 */
public class SensorDataBuffer {
    private NavigableMap readings;
    private List samples;
    private List buffered;

    private final String sensorName;
    private final BlackListChecker pointerManager;



    public SensorDataBuffer(String sensorName, BlackListChecker pointerManager) {
        this.sensorName = sensorName;
        this.pointerManager = pointerManager;
        this.readings = new TreeMap();
        this.samples = new ArrayList();
        this.buffered = new ArrayList();
    }

    public void addReading(long timestamp, SensorSnapshot reading) {
        synchronized (this) {
            // The limit is read from the configuration on every call; with a rate of zero or less
            // nothing is ever stored.
            if (this.readings.size() < pointerManager.getConfiguration().getSensorSampleRate()) {
                this.readings.put(timestamp, reading);
            }
        }
    }

    synchronized void addBuffered(ArrayList readings) {
        buffered.addAll(readings);
    }

}
