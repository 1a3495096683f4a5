package com.raltevo.android.vhbuildertools.tracking;

/**
 * A value that an analytics event carries (its state or screen name).
 */
public interface TealiumEvent {
    String getValue();
}
