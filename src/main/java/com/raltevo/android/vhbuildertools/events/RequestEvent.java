package com.raltevo.android.vhbuildertools.events;

/**
 * What limits a work request of the recorder's job: its size limit (ActionSizeLimit).
 */
public interface RequestEvent {
}
