package com.raltevo.android.vhbuildertools.events;

/**
 * The session's store of pending events (SessionManager).
 */
public interface DataStore {
}
