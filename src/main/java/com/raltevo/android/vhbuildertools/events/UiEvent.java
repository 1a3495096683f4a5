/*
 * Exposes a payload size, which EventImpl computes from its snapshot and text parts.
 */
package com.raltevo.android.vhbuildertools.events;

public interface UiEvent {

    int getPayloadSize();

}
