package com.raltevo.android.vhbuildertools.types;

/**
 * Kinds of recorded event; the code is the number stored with an event.
 */
public enum EventType {
    userEvent(0),
    clickMap(1),
    domEvent(2),
    crashReport(3),
    deviceStats(4),
    batchEvent(5),
    ViewFocusedChanged(6);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static EventType fromCode(Integer code) {
        for (EventType type : values()) {
            if (code != null && type.code == code) {
                return type;
            }
        }
        return null;
    }
}
