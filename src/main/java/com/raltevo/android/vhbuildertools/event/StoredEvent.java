package com.raltevo.android.vhbuildertools.event;

/**
 * An event that a KeyValueStore keeps under its key; each kind of event is a subclass.
 */
public abstract class StoredEvent {
}
