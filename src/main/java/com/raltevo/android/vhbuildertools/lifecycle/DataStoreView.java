package com.raltevo.android.vhbuildertools.lifecycle;

import com.raltevo.android.vhbuildertools.events.DataStore;

/**
 * The session's view of its event store (SessionManager).
 */
public interface DataStoreView extends DataStore {
}
