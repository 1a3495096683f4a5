package com.teltatec.signalssdk.model.pointer;

import java.io.Serializable;

/**
 * Screen-name patterns for which each kind of behavioural collection is off. A null pattern
 * blocks nothing.
 */
public class BehavioralBlackList implements Serializable {
    public enum BehavioralBlackListType {
        EVENT_KEYBOARD,
        GESTURES,
        TOUCH_KEYBOARD
    }

    private String eventKeyboard;
    private String gestures;
    private String touchKeyboard;

    public String getEventKeyboard() {
        return eventKeyboard;
    }

    public String getGestures() {
        return gestures;
    }

    public String getTouchKeyboard() {
        return touchKeyboard;
    }
}
