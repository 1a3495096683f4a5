/*
 * Kinds of events that can start a signal capture.
 */
package com.raltevo.android.vhbuildertools.signals;

public enum TriggerType {
    FRAGMENT,
    SCROLL,
    GLOBAL_CHANGE,
    INIT
}
