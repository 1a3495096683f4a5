package com.teltatec.signalssdk.model.behavioral;

/**
 * An event with its uptime timestamp.
 */
public interface BaseEvent {
    long getEventTs();
}
