/*
 * Exposes two Boolean keyboard switches that nothing in the class sets, so a null from either
 * getter means unset.
 */
package com.teltatec.signalssdk.model.pointer;

import java.io.Serializable;

/**
 * Keyboard options; null means not set.
 */
public class KeyboardParams implements Serializable {
    private Boolean eventsEnabled;
    private Boolean textEnabled;

    public Boolean getEventsEnabled() {
        return eventsEnabled;
    }

    public Boolean getTextEnabled() {
        return textEnabled;
    }
}
