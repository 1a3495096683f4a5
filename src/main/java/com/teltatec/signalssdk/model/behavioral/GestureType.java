package com.teltatec.signalssdk.model.behavioral;

/**
 * Gesture kinds with the type code that a recorded gesture carries; TouchGesture reads 10 as a tap.
 */
public enum GestureType {
    Unknown(0),
    ScrollUp(1),
    ScrollDown(2),
    ScrollLeft(3),
    ScrollRight(4),
    FlingUp(5),
    FlingDown(6),
    FlingLeft(7),
    FlingRight(8),
    Diagonal(9),
    Tap(10),
    DoubleTap(11);

    private final int value;

    GestureType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
