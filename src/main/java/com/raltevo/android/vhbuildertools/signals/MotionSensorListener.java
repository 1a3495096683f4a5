/*
 * Receives motion sensor events and keeps the latest three axis values. Each event's timestamp is
 * converted to the SystemClock.uptimeMillis timebase, and a snapshot is pushed to the sink, but
 * only while the collection state and configuration allow sampling. values and lastTimestamp are
 * guarded by this object's monitor, which onSensorChanged, reset and getValues share.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

public class MotionSensorListener implements SensorEventListener {
    private long lastTimestamp;
    private final Double[] values = new Double[]{0.0, 0.0, 0.0};
    public String sensorName;
    private final SensorDataBuffer sink;
    private final CollectionState state;
    private final BlackListChecker settings;

    public MotionSensorListener(String sensor, SensorDataBuffer user, BlackListChecker repository, CollectionState collect) {
        sensorName = sensor;
        this.sink = user;
        this.settings = repository;
        this.state = collect;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Subtracts the event's age from the current uptime. Example: elapsedRealtimeNanos
     * 5_000_000_000 and timestamp 4_990_000_000 give a 10 ms age, and if that is no larger than
     * the nanoTime-based age the result is uptimeMillis minus 10. When neither age qualifies,
     * uptime is returned unchanged.
     */
    private long eventTimeMillis(SensorEvent event) {
        long realtimeDelta, uptimeDelta;
        long uptime = System.nanoTime();
        long realtime = SystemClock.elapsedRealtimeNanos();
        long currTime = SystemClock.uptimeMillis();
        long eventTimestamp = event.timestamp;
        realtimeDelta = realtime - eventTimestamp;
        uptimeDelta = uptime - eventTimestamp;

        /* Prefer the elapsed-realtime offset, fall back to the nanoTime offset */
        if (realtimeDelta >= 0 && realtimeDelta <= uptimeDelta) {
            currTime -= realtimeDelta / 1_000_000;
        } else if (uptimeDelta >= 0) {
            currTime -= uptimeDelta / 1_000_000;
        }
        return currTime;
    }

    /**
     * Sampling requires a ready state, an inactive state and a positive sample rate; any one
     * failing drops the event.
     */
    private boolean isSamplingAllowed() {
        if (!state.isReady())
            return false;
        if (state.getActive())
            return false;
        var conf = settings.getConfiguration();
        return conf.getSensorSampleRate() > 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isSamplingAllowed()) {
            long now = eventTimeMillis(event);
            synchronized (this) {
                // Assumes the event carries at least three values; fewer would throw
                // ArrayIndexOutOfBoundsException inside the lock.
                values[0] = (double) event.values[0];
                values[1] = (double) event.values[1];
                values[2] = (double) event.values[2];
                lastTimestamp = now;
                // The snapshot gets its own array, so later events or reset do not change readings
                // already handed to the sink.
                Double[] v = values.clone();
                SensorSnapshot snapshot = new SensorSnapshot(v, lastTimestamp);
                sink.addReading(lastTimestamp, snapshot);
            }
        }
    }

    public synchronized void reset() {
        values[0] = 0.0;
        values[1] = 0.0;
        values[2] = 0.0;
        lastTimestamp = 0L;
    }

    public synchronized Double[] getValues() {
        return values.clone();
    }
}
