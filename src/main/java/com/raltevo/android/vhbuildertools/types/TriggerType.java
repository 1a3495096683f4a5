package com.raltevo.android.vhbuildertools.types;

/**
 * What made the recorder take a snapshot of the screen.
 */
public enum TriggerType {
    Background, Tilt, PageUnload, Activity, Back, Alert, UnHandledException
}
