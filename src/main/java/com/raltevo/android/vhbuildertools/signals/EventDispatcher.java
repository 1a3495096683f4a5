/*
 * A process-wide singleton that passes each non-empty batch of events to every registered
 * SensorDataBuffer.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EventDispatcher {

    private EventDispatcher() {
    }

    /**
     * The holder class is initialised on the first getInstance() call, and the JVM's class
     * initialisation creates the instance once, lazily.
     */
    private static abstract class SingletonHolder {
        static final EventDispatcher INSTANCE = new EventDispatcher();
    }

    public static EventDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map listeners = new HashMap();

    /**
     * Listeners are keyed by id, so adding with an existing id replaces the earlier buffer.
     */
    public void addListener(String id, SensorDataBuffer sensorDataBuffer) {
        listeners.put(id, sensorDataBuffer);
    }

    /**
     * Null or empty batches are dropped, and each buffer receives the same list object.
     */
    public void notifyListeners(ArrayList events) {
        if (events != null && events.size() != 0) {
            for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
                ((SensorDataBuffer) entry.getValue()).addBuffered(events);
            }
        }
    }
}
