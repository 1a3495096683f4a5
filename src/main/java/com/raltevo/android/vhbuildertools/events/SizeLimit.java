package com.raltevo.android.vhbuildertools.events;

/**
 * A limit on the size of what the recorder stores (ActionSizeLimit).
 */
public interface SizeLimit extends RequestEvent {
}
